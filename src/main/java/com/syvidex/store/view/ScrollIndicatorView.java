/*
 * Draws a row of mCount rounded bars that tracks a paging view. The bar at mCurrentPosition and
 * the one after it, wrapping to the first, share an extra width of mItemGap and blend between the
 * normal and selected colors as the offset moves from 0 to 1. setupBanner or setupScrollView
 * installs a listener that feeds setCurrent, which stores position and offset and redraws. Attach
 * and detach call the add and remove helpers, and position and offset survive instance-state
 * saving.
 */
package com.syvidex.store.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

public class ScrollIndicatorView extends View {

    private static final String KEY_SUPER = "key_super";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_OFFSET = "key_offset";

    private int mCount; // 页面的实际数量
    private float mStart; // 内容起始位置
    private float mTop;
    private float mBottom;
    private float mItemWidth;  // 点的宽度
    private float mItemGap; // 当前选中点状态时，宽度拉大的距离
    private float mItemHeight;  // 点的高度
    private float mItemSpace; // 点之间的间距
    private float mRadius; // 点的圆角半径

    /**
     * At 0 all of mItemGap sits on mCurrentPosition; at 1 all of it has moved to the next bar.
     */
    private float mCurrentOffset; // 当前点的偏移量

    private Paint mPaint;

    private int mNormalColor;
    private int mSelectColor;

    private ArgbEvaluator mArgbEvaluator;

    private int mCurrentPosition; // 当前点的位置

    /**
     * Set once setupScrollView has registered mScrollListener; addScrollListener skips registering
     * while it is true, and removeScrollListener clears it.
     */
    private boolean mScrollListenerSet;

    private boolean mBannerListenerSet;

    private OnPageChangeListener mViewPagerListener;

    private DiscreteScrollView mScrollView;

    private Banner mBanner;

    private DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> mScrollListener;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollIndicatorView);
        mCount = typedArray.getInt(0, 0);
        mItemWidth = typedArray.getDimension(7, Utils.getDimension(R.dimen.dp_7));
        mItemHeight = typedArray.getDimension(1, Utils.getDimension(R.dimen.dp_4));
        float selectItemWidth = typedArray.getDimension(5, Utils.getDimension(R.dimen.dp_14));
        mItemSpace = typedArray.getDimension(6, Utils.getDimension(R.dimen.dp_4));
        mRadius = typedArray.getDimension(3, mItemHeight * 0.5f);
        mNormalColor = typedArray.getColor(2, 0x80ffffff);
        mSelectColor = typedArray.getColor(4, 0xffffffff);
        typedArray.recycle();
        // mItemGap is how much wider a fully selected bar is than a normal one; with the default
        // dimensions it is dp_14 minus dp_7.
        mItemGap = selectItemWidth - mItemWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArgbEvaluator = new ArgbEvaluator();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers the content between the paddings, the content being every bar at mItemWidth plus
        // one mItemGap plus the spaces. For example, w 200 with no padding, three bars of 7, gap 7
        // and space 4 gives content 36 and mStart 100 - 18 = 82.
        mStart = getPaddingStart() + (w - getPaddingStart() - getPaddingEnd()) * 0.5f - (mItemWidth * mCount + mItemGap + mItemSpace * (mCount - 1)) * 0.5f;
        // Bars are centered vertically the same way, with mTop and mBottom half a bar height
        // either side of the padded center.
        float center = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) * 0.5f;
        mTop = center - mItemHeight * 0.5f;
        mBottom = center + mItemHeight * 0.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the view wraps the bars and paddings, the same content width that
                // onSizeChanged centers.
                width = (int) (getPaddingStart() + getPaddingEnd() + mItemWidth * mCount + mItemGap + mItemSpace * (mCount - 1));
                break;
            case MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED keeps a positive offered size and otherwise falls back to the
                // wrapped size.
                if (widthSize > 0) {
                    width = widthSize;
                } else {
                    width = (int) (getPaddingStart() + getPaddingEnd() + mItemWidth * mCount + mItemGap + mItemSpace * (mCount - 1));
                }
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = (int) (getPaddingTop() + getPaddingBottom() + mItemHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                if (heightSize > 0) {
                    height = heightSize;
                } else {
                    height = (int) (getPaddingTop() + getPaddingBottom() + mItemHeight);
                }
                break;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With two or more bars, the current and next widths always sum to 2 * mItemWidth +
        // mItemGap, so the row keeps the width used for mStart at any offset.
        float start = mStart;
        for (int i = 0; i < mCount; i++) {
            if (i == mCurrentPosition) {
                // Example: position 0, offset 0.25, three bars of 7 with gap 7 gives widths 12.25,
                // 8.75 and 7, the first colored 75% of the way from normal to selected.
                mPaint.setColor(getColor(1 - mCurrentOffset));
                canvas.drawRoundRect(start, mTop, start + mItemWidth + mItemGap * (1 - mCurrentOffset), mBottom, mRadius, mRadius, mPaint);
                start += mItemWidth + mItemGap * (1 - mCurrentOffset) + mItemSpace;
            } else if (i == (mCurrentPosition + 1) % mCount) {
                mPaint.setColor(getColor(mCurrentOffset));
                canvas.drawRoundRect(start, mTop, start + mItemWidth + mItemGap * mCurrentOffset, mBottom, mRadius, mRadius, mPaint);
                start += mItemWidth + mItemGap * mCurrentOffset + mItemSpace;
            } else {
                mPaint.setColor(mNormalColor);
                canvas.drawRoundRect(start, mTop, start + mItemWidth, mBottom, mRadius, mRadius, mPaint);
                start += mItemWidth + mItemSpace;
            }
        }
    }

    /**
     * Interpolates each ARGB channel: f 0 gives mNormalColor and f 1 gives mSelectColor.
     */
    private int getColor(float f) {
        return (Integer) mArgbEvaluator.evaluate(f, mNormalColor, mSelectColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before any setup both calls do nothing, because their target views and listeners are
        // still null.
        addBannerListener();
        addScrollListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both helpers clear their set flags, so the checks in the add helpers pass on the next
        // attach; removeScrollListener also unregisters from the scroll view.
        removeBannerListener();
        removeScrollListener();
    }

    private void addBannerListener() {
        if (!mBannerListenerSet && mBanner != null && mViewPagerListener != null) {
            mBanner.addOnPageChangeListener(mViewPagerListener);
        }
    }

    private void removeBannerListener() {
        if (mBanner != null && mViewPagerListener != null) {
            mBanner.addOnPageChangeListener(null);
            mBannerListenerSet = false;
        }
    }

    private void addScrollListener() {
        if (!mScrollListenerSet && mScrollView != null && mScrollListener != null) {
            mScrollView.addScrollListener(mScrollListener);
        }
    }

    private void removeScrollListener() {
        if (mScrollView != null && mScrollListener != null) {
            mScrollView.removeScrollListener(mScrollListener);
            mScrollListenerSet = false;
        }
    }

    public void setCount(int count) {
        if (mCount != count) {
            mCount = count;
            // Recenter for the current width, since a fixed width does not trigger onSizeChanged.
            mStart = getPaddingStart() + (getWidth() - getPaddingStart() - getPaddingEnd()) * 0.5f - (mItemWidth * mCount + mItemGap + mItemSpace * (mCount - 1)) * 0.5f;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Creates a new listener on each call that passes the banner's page position and fraction
     * straight to setCurrent, registers it, then sets the bar count; page selection and
     * scroll-state changes are ignored.
     */
    public void setupBanner(Banner banner, int currentCount) {
        mBanner = banner;
        mViewPagerListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setCurrent(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mBanner.addOnPageChangeListener(mViewPagerListener);
        setCount(currentCount);
        mBannerListenerSet = true;
    }

    public void setupScrollView(DiscreteScrollView scrollView, int currentCount) {
        // Unregisters the listener of any earlier scroll view first, so running setup again does
        // not leave the old listener attached.
        removeScrollListener();
        mScrollView = scrollView;
        mScrollListener = (scrollPosition, currentPosition, newPosition, currentViewHolder, newViewHolder) -> {
            // Turns scroll progress into a fractional bar index. For example, currentPosition 2,
            // newPosition 3 and scrollPosition -0.4 give 2.4, so bar 2 with offset 0.4;
            // scrollPosition 0.4 gives 1.6, so bar 1 with offset 0.6.
            float relativePosition = currentPosition - Math.abs(newPosition - currentPosition) * scrollPosition;
            setCurrent((int) relativePosition, relativePosition - (int) relativePosition);
        };
        mScrollView.addScrollListener(mScrollListener);
        setCount(currentCount);
        mScrollListenerSet = true;
    }

    public void setCurrent(int position, float offset) {
        // The modulo maps positions from looping adapters onto the bars, e.g. position 7 with
        // three bars becomes 1; mCount must be positive here, because an integer modulo by zero
        // throws ArithmeticException.
        mCurrentPosition = position % mCount;
        mCurrentOffset = offset;
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The state is a Bundle holding the superclass state plus position and offset;
        // onRestoreInstanceState depends on this by casting to Bundle.
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable(KEY_SUPER, superState);
        bundle.putInt(KEY_POSITION, mCurrentPosition);
        bundle.putFloat(KEY_OFFSET, mCurrentOffset);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        Parcelable supserState = bundle.getParcelable(KEY_SUPER);
        mCurrentPosition = bundle.getInt(KEY_POSITION);
        mCurrentOffset = bundle.getFloat(KEY_OFFSET);
        super.onRestoreInstanceState(supserState);
    }
}
