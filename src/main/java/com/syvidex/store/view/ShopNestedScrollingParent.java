/*
 * Slides a scrollable panel over a header, driven by nested scrolls from a child. The panel's
 * offset lives in mCurrentScrollRange: positive values push it up toward the title bar, as far as
 * mScrollRangeTop, negative values pull it down over the header, as far as mScrollRangeBottom, and
 * 0 is its rest position. onMeasure derives those bounds and onLayout places the panel from the
 * offset. The nested-scroll callbacks and the snap animator all change the offset through
 * offsetScrollView, which also recolors the title bar and tab strip and fades the score view. The
 * page listener added on attach is removed on detach.
 */
package com.syvidex.store.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopNestedScrollingParent extends FrameLayout implements NestedScrollingParent3 {

    private View mHeaderView;
    private View mTitleView;

    private View mShopInfo;
    private View mExpand;
    private View mScoreView;
    private View mScrollView;

    /**
     * Starts at 0, the rest position; only offsetScrollView and onMeasure write it, and onLayout
     * reads it so a relayout keeps the panel where scrolling left it.
     */
    private int mCurrentScrollRange = 0;
    /**
     * Pixels the panel travels from rest to just under the title; also the span over which the
     * title bar fades in.
     */
    private int mScrollRangeTop;
    /**
     * Negative offset at which onLayout puts the panel's top at the header height minus the
     * overlap; see onMeasure.
     */
    private int mScrollRangeBottom;
    /**
     * A third of the score view's height: the pull-down distance over which the score view fades
     * in and the expand view fades out.
     */
    private int mScoreRange;

    private NestedScrollingParentHelper mHelper = new NestedScrollingParentHelper(this);
    /**
     * Type (touch or fling) of the latest onStartNestedScroll, which onStopNestedScroll uses to
     * decide whether to snap.
     */
    private int mLastStartedType;
    /**
     * Created lazily by anim and then reused; onStartNestedScroll cancels it so a new gesture
     * takes over from a running snap.
     */
    private ValueAnimator mSnapAnimator;

    private ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    private ImageView mTitleBack;
    private CardView mTitleSearch;
    private ImageView mTitleCart;
    private ImageView mTitleMore;

    /**
     * Field initializers run after FrameLayout's constructor, so getContext() is already set when
     * these colors are read.
     */
    private int mTitleSearchBgStartColor = getColor(R.color.shop_home_search_bg_start_color);
    private int mTitleSearchBgEndColor = getColor(R.color.shop_home_search_bg_end_color);

    private int mTitleIconStartColor = getColor(R.color.shop_home_title_icon_tint_start_color);
    private int mTitleIconEndColor = getColor(R.color.shop_home_title_icon_tint_end_color);

    private int mTitleBackEndColor = getColor(R.color.shop_home_title_back_tint_end_color);

    /**
     * Last title fraction from changeTitle; onPageSelected reuses it to blend the tab color for
     * the current scroll.
     */
    private float mCurrentFraction;
    /**
     * Whether the last fraction was above 0; listeners hear only when this flips.
     */
    private boolean mTitleChange;
    private OnTitleChangeListener mOnTitleChangeListener;
    private OnFractionChangeListener mOnFractionChangeListener;

    private MagicIndicator mMagicIndicator;
    private int mTabBgStartColor = getColor(R.color.shop_home_tab_bg_start_color);
    private int mTabBgEndColor = getColor(R.color.shop_home_tab_bg_end_color);
    /**
     * Start color of the tab blend in changeTitle; onPageSelected switches it to the end color on
     * page 3, so that page keeps the end color at any scroll position.
     */
    private int mTabBgColor = mTabBgStartColor;
    private float mMaxTabBgRadius = getDefaultTabBgRadius();
    /**
     * Eight radii for mTabBg as x/y pairs for top-left, top-right, bottom-right and bottom-left;
     * only the first four, the top corners, change, in changeTitle.
     */
    private float[] mTabBgRadius;
    private GradientDrawable mTabBg = new GradientDrawable();
    private ViewPager mViewPager;
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener;

    public ShopNestedScrollingParent(Context context) {
        this(context, null);
    }

    public ShopNestedScrollingParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopNestedScrollingParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTabBg.setColor(mTabBgStartColor);
        mTabBgRadius = new float[8];
        // Top corners start fully rounded and bottom corners square, which matches fraction 0 in
        // changeTitle.
        mTabBgRadius[0] = mTabBgRadius[1] = mTabBgRadius[2] = mTabBgRadius[3] = mMaxTabBgRadius;
        mTabBgRadius[4] = mTabBgRadius[5] = mTabBgRadius[6] = mTabBgRadius[7] = 0;
        mTabBg.setCornerRadii(mTabBgRadius);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mHeaderView = findViewById(R.id.ll_header);
        mTitleView = findViewById(R.id.ll_title);
        // Adds the status bar height to the title's top padding so its content clears the status
        // bar; the cast requires an Activity context.
        mTitleView.setPaddingRelative(mTitleView.getPaddingStart(),
                mTitleView.getPaddingTop() + ScreenUtils.getStatusBarSize((Activity) getContext()),
                mTitleView.getPaddingEnd(),
                mTitleView.getPaddingBottom());
        // The title background starts transparent, matching an offset at or below 0; mutate()
        // keeps the alpha change from reaching other users of the same drawable.
        mTitleView.getBackground().mutate().setAlpha(0);

        mTitleBack = findViewById(R.id.iv_back);
        mTitleSearch = findViewById(R.id.card_search);
        mTitleCart = findViewById(R.id.iv_cart);
        mTitleMore = findViewById(R.id.iv_more);

        mShopInfo = findViewById(R.id.rl_shop_info);
        mExpand = findViewById(R.id.iv_expand);
        mScoreView = findViewById(R.id.ll_score);
        mScrollView = findViewById(R.id.ll_scroll);

        mMagicIndicator = findViewById(R.id.magic_indicator);
        mMagicIndicator.setBackground(mTabBg);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A fresh listener is built on each attach and removed in onDetachedFromWindow, so
        // repeated attach cycles don't stack listeners.
        mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 3 shows the end color outright. Any other page goes back to the start
                // color blended by the current title fraction, so leaving page 3 while collapsed
                // restores the scroll-driven color.
                boolean selectLast = position == 3;
                int color;
                if (selectLast) {
                    mTabBgColor = mTabBgEndColor;
                    color = mTabBgColor;
                } else {
                    mTabBgColor = mTabBgStartColor;
                    color = (int) mArgbEvaluator.evaluate(mCurrentFraction, mTabBgColor, mTabBgEndColor);
                }
                mTabBg.setColor(color);
                mMagicIndicator.setBackground(mTabBg);
            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
    }

    private int getDefaultTabBgRadius() {
        return getDimen(R.dimen.dp_19);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures every child first; the panel is measured again below with its own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int shopInfoMarginTop = ((MarginLayoutParams) mShopInfo.getLayoutParams()).topMargin;
        // Example: a 12px margin, 200px of shop info and 99px from getDefaultScrollMarginTop()
        // give a top bound of 311.
        mScrollRangeTop = shopInfoMarginTop + mShopInfo.getMeasuredHeight() + getDefaultScrollMarginTop();
        int headerHeight = mHeaderView.getMeasuredHeight();
        int headerScrollOverlap = getDefaultScrollOverlap();
        int titleHeight = mTitleView.getMeasuredHeight();
        // If the panel was fully expanded before this pass, it is re-pinned to the new bottom
        // bound so a change in header size doesn't leave it stranded between stops.
        boolean keepBottom = mCurrentScrollRange != 0 && mScrollRangeBottom == mCurrentScrollRange;
        // This equals top bound + overlap + title height - header height: a header of 800, title
        // of 100, top bound of 311 and overlap of 60 give -329.
        mScrollRangeBottom = -(headerHeight - titleHeight - mScrollRangeTop - headerScrollOverlap);
        if (keepBottom)
            mCurrentScrollRange = mScrollRangeBottom;
        mScoreRange = mScoreView.getMeasuredHeight() / 3;

        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // The panel gets the parent's height minus the title, so at the top bound it exactly fills
        // the space under the title.
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - titleHeight, MeasureSpec.EXACTLY);
        mScrollView.measure(width, height);
    }

    private int getDefaultScrollMarginTop() {
        return getDimen(R.dimen.dp_33);
    }

    private int getDefaultScrollOverlap() {
        return getDimen(R.dimen.dp_20);
    }

    private int getDimen(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Overrides FrameLayout's placement: at offset 0 the panel sits one top bound below the
        // title, at the top bound right under the title, and at the bottom bound at header height
        // minus overlap.
        top = mScrollRangeTop - mCurrentScrollRange + mTitleView.getMeasuredHeight();
        mScrollView.layout(0, top, right - left, top + mScrollView.getMeasuredHeight());
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Only vertical scrolls are accepted, and each one cancels a running snap.
        boolean started = ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);

        if (started) {
            if (mSnapAnimator != null)
                mSnapAnimator.cancel();
        }

        mLastStartedType = type;
        return started;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    /**
     * Consumes nothing; downward pulls the child can't use are handled by the overload taking
     * consumed, which calls this first.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Upward scrolls are taken here, before the child scrolls, so the panel rises before the
        // child's content moves.
        if (dy > 0) { // 向上滑动，由底部向顶部滑动，当前页面向顶部滑动
            // A touch drag, or any scroll while the panel is above rest, may go as far as the top
            // bound and reports as consumed whatever offsetScrollView returns.
            if (type == ViewCompat.TYPE_TOUCH || mCurrentScrollRange > 0) // 优先处理属性滑动，使主页面滑动至最大值
                consumed[1] = offsetScrollView(dy, mScrollRangeTop, mScrollRangeBottom);
            else {
                // A fling at or below rest only climbs back to 0, never past it, yet the whole dy
                // is reported consumed, so the child does not scroll from this step; at exactly 0
                // nothing moves.
                offsetScrollView(dy, 0, mScrollRangeBottom);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only pulls the child couldn't use, with dyUnconsumed below 0, move the panel.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (dyUnconsumed < 0) { // 向下滑动，由顶部向底部滑动，当前页面展开
            int bottom = 0;
            // A touch drag may pull all the way to the bottom bound; a fling goes below rest only
            // if the panel is already below rest, otherwise bottom stays 0 and the fling stops at
            // rest.
            if (type == ViewCompat.TYPE_TOUCH)
                bottom = mScrollRangeBottom;
            else if (mCurrentScrollRange < 0) {
                bottom = mScrollRangeBottom;
                // A slow fling, under 10px per step, that is already more than a quarter of the
                // way to the bottom bound is stopped so onStopNestedScroll can snap; a bottom of
                // -400 gives a threshold of -100.
                if (dyUnconsumed > -10 && mCurrentScrollRange < bottom * 0.25f)
                    ViewCompat.stopNestedScroll(target, type);
            }
            consumed[1] = offsetScrollView(dyUnconsumed, mScrollRangeTop, bottom);
        }
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        // Snaps after a touch drag or a fling ends; a touch stop that follows an already started
        // fling is skipped, which leaves the snap to the fling's own stop, and a running snap is
        // not restarted.
        if (mLastStartedType == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH) {
            if (mSnapAnimator == null || !mSnapAnimator.isRunning())
                snap();
        }
    }

    /**
     * Used by the snap animator: expand=true skips the damping, and the range is the full
     * top-to-bottom span.
     */
    private void offsetScrollView(int offset) {
        offsetScrollView(offset, mScrollRangeTop, mScrollRangeBottom, true);
    }

    private int offsetScrollView(int offset, int top, int bottom) {
        return offsetScrollView(offset, top, bottom, false);
    }

    private int offsetScrollView(int offset, int top, int bottom, boolean expand) {
        // When the panel is already at the bound in the requested direction, nothing moves and 0
        // is returned; a zero offset between the bounds passes through and only re-applies the
        // visuals.
        if (offset >= 0 && mCurrentScrollRange >= top)
            return 0;
        if (offset <= 0 && mCurrentScrollRange <= bottom)
            return 0;

        // The unscaled, unclamped input is returned, so callers report the whole request as
        // consumed whenever the early returns above don't apply.
        int rawOffset = offset;
        // The compound assignment truncates, so 10 becomes 6 and 1 becomes 0.
        if (mCurrentScrollRange <= 0 && !expand)
            offset /= 1.5f; // 超出滑动范围之后，设置滑动阻尼

        int target = mCurrentScrollRange + offset;
        mCurrentScrollRange = target;

        // Clamps to the bounds and trims offset by the overshoot so the view moves exactly as far
        // as the offset changed; at 290 with a top of 300, an offset of 25 is cut to 10.
        if (mCurrentScrollRange > top) {
            offset -= target - top;
            mCurrentScrollRange = top;
        } else if (mCurrentScrollRange < bottom) {
            offset -= target - bottom;
            mCurrentScrollRange = bottom;
        }

        // The pull-down distance drives the score fade; the upward offset drives the title.
        changeScoreAndExpand(-mCurrentScrollRange);
        changeTitle(mCurrentScrollRange);

        // Moves the laid-out panel directly; onLayout computes the same position from
        // mCurrentScrollRange if a layout happens later.
        ViewCompat.offsetTopAndBottom(mScrollView, -offset);
        return rawOffset;
    }

    private void changeScoreAndExpand(float scroll) {
        float fraction;
        // A negative scroll gives 0; if mScoreRange is 0, any scroll at or above 0 gives 1, so
        // there is no division by zero. With mScoreRange at 30, a 15px pull gives 0.5.
        if (scroll < 0)
            fraction = 0;
        else if (scroll >= mScoreRange)
            fraction = 1;
        else
            fraction = scroll / mScoreRange;
        mScoreView.setAlpha(fraction);
        mExpand.setAlpha(1 - fraction);
    }

    private void changeTitle(float scroll) {
        float fraction;
        // Maps the offset to a fraction over mScrollRangeTop, with the panel at or below rest
        // giving 0: an offset of 150 out of 300 gives 0.5, a title alpha of 127.
        if (scroll < 0)
            fraction = 0;
        else if (scroll >= mScrollRangeTop)
            fraction = 1;
        else
            fraction = scroll / mScrollRangeTop;

        mTitleView.getBackground().mutate().setAlpha((int) (fraction * 255));

        int c = (int) mArgbEvaluator.evaluate(fraction, mTitleSearchBgStartColor, mTitleSearchBgEndColor);
        mTitleSearch.setCardBackgroundColor(c);

        c = (int) mArgbEvaluator.evaluate(fraction, mTitleIconStartColor, mTitleIconEndColor);
        mTitleCart.setImageTintList(ColorStateList.valueOf(c));
        mTitleMore.setImageTintList(ColorStateList.valueOf(c));

        // The back icon blends from the shared icon start color to its own end color.
        c = (int) mArgbEvaluator.evaluate(fraction, mTitleIconStartColor, mTitleBackEndColor);
        mTitleBack.setImageTintList(ColorStateList.valueOf(c));

        // Top corners flatten as the panel rises: at fraction 0.5 they are half the maximum
        // radius.
        float radius = mMaxTabBgRadius * (1 - fraction);
        float[] tabBgRadius = mTabBgRadius;
        tabBgRadius[0] = tabBgRadius[1] = tabBgRadius[2] = tabBgRadius[3] = radius;
        mTabBg.setCornerRadii(tabBgRadius);

        c = (int) mArgbEvaluator.evaluate(fraction, mTabBgColor, mTabBgEndColor);
        mTabBg.setColor(c);
        mMagicIndicator.setBackground(mTabBg);

        // Kept for onPageSelected, which may run between scrolls.
        mCurrentFraction = fraction;
        dispatchTitleChange(fraction);
        dispatchFractionChange(fraction);
    }

    private void dispatchTitleChange(float fraction) {
        // Fires only when crossing between fraction 0 and any positive fraction, not on every
        // step.
        boolean change = fraction > 0;
        if (change != mTitleChange) {
            mTitleChange = change;
            if (mOnTitleChangeListener != null)
                mOnTitleChangeListener.onTitleChange(change);
        }
    }

    private void dispatchFractionChange(float fraction) {
        if (mOnFractionChangeListener != null)
            mOnFractionChangeListener.onFractionChange(fraction);
    }

    /**
     * true animates to the bottom bound; false animates back to rest at 0, not to the top bound.
     */
    public void setExpand(boolean expand) {
        if (expand)
            anim(mCurrentScrollRange, mScrollRangeBottom);
        else
            anim(mCurrentScrollRange, 0);
    }

    private void snap() {
        if (mCurrentScrollRange == mScrollRangeTop)
            return;

        int target = 0;

        // Goes to the nearest of three stops: with a bottom of -400 and a top of 300, -250 goes to
        // -400, -150 and 100 go to 0, and 200 goes to 300.
        if (mCurrentScrollRange < mScrollRangeBottom * 0.5f)
            target = mScrollRangeBottom;
        else if (mCurrentScrollRange > mScrollRangeTop * 0.5f)
            target = mScrollRangeTop;
        else
            target = 0;

        anim(mCurrentScrollRange, target);
    }

    private void anim(int from, int to) {
        // Equal ends start nothing, so any snap already running keeps going.
        if (from == to) {
            return;
        }

        if (mSnapAnimator == null) {
            mSnapAnimator = ValueAnimator.ofInt(from, to);
            // Each frame moves by the animated value minus the live offset, so every frame aims at
            // the animated value from wherever the offset is at that moment.
            mSnapAnimator.addUpdateListener(animation -> offsetScrollView((int) animation.getAnimatedValue() - mCurrentScrollRange));
        } else {
            // Cancelling before setIntValues lets the one animator and its listener serve every
            // snap.
            mSnapAnimator.cancel();
            mSnapAnimator.setIntValues(from, to);
        }
        mSnapAnimator.setDuration(250);
        mSnapAnimator.start();
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        mOnTitleChangeListener = listener;
    }

    public interface OnTitleChangeListener {
        void onTitleChange(boolean change);
    }

    public void setOnFractionChangeListener(OnFractionChangeListener listener) {
        mOnFractionChangeListener = listener;
    }

    public interface OnFractionChangeListener {
        void onFractionChange(float fraction);
    }
}
