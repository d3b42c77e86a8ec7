/*
 * Moves this layout by the scrolled distance of a parent MyScrollAppBarLayout and fades it in over
 * a fixed pixel range read from a dimension resource. On attach it registers an offset listener
 * with the parent, but only when the direct parent is that app bar type, and it removes the
 * listener on detach. Each offset event sets the view offset, recomputes alpha and tells an
 * optional title listener only when the layout switches between fully transparent and partly
 * visible. onLayout reapplies the helper's offset after every layout pass.
 */
package com.syvidex.store.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.syvidex.store.R;

public class MyLightMenuLayout extends RelativeLayout {
    private ViewOffsetHelper mHelper;
    private OffsetUpdateListener mListener;
    private int mChangeStart;   // 变化开始的位置, 这个是向上滑动的距离
    private int mChangeEnd;     // 变化结束的位置
    /**
     * Pixel length of the fade; mChangeEnd is always mChangeStart plus this value.
     */
    private int mChangeRange;

    // 中间状态（如50%、55%）不重复通知，只在透明度是否为0发生变化时通知。
    private boolean mTitleChange;   // 主要是解决一个刷新多次的问题。
    private OnTitleChangeListener mOnTitleChangeListener;

    public MyLightMenuLayout(Context context) {
        this(context, null);
    }

    public MyLightMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLightMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mHelper = new ViewOffsetHelper(this);

        this.mChangeRange = getResources().getDimensionPixelSize(R.dimen.dp_70);
        this.mChangeStart = 0;
        this.mChangeEnd = mChangeStart + mChangeRange;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Lets the helper record the new layout position and then apply its offset again, so the
        // scroll offset set by the listener is kept after a relayout.
        mHelper.onViewLayout();
        mHelper.applyOffsets();
    }

    private class OffsetUpdateListener implements MyScrollAppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(MyScrollAppBarLayout layout, int verticalOffset) {

            // Turns the app bar offset into a non-negative scrolled distance, used both for the
            // shift and for the fade.
            int offset = Math.abs(verticalOffset);
            mHelper.setTopAndBottomOffset(offset);

            float alpha;
            // With start 0 and a range of 140 px, an offset of 0 gives alpha 0, 70 gives 0.5, and
            // 200 gives 1. If the range were 0, any positive offset is past the end, so alpha is 1
            // and the division is never reached.
            if (offset <= mChangeStart) {
                alpha = 0;
            }
            else {
                alpha = 1;
                if (offset <= mChangeEnd) {
                    alpha = 1.0f * (offset - mChangeStart) / mChangeRange;
                }
            }

            setAlpha(alpha);

            // 只在状态切换时通知，避免多次调用。
            dispatchTitleChangeListener(alpha);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mListener == null) {
            mListener = new OffsetUpdateListener();
        }

        ViewParent parent = getParent();
        // The listener is added only when the immediate parent is a MyScrollAppBarLayout; under
        // any other parent the layout never moves or fades.
        if (parent != null && parent instanceof MyScrollAppBarLayout) {
            ((MyScrollAppBarLayout) parent).addOnOffsetChangedListener(mListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ViewParent parent = getParent();
        if (parent != null && parent instanceof MyScrollAppBarLayout) {
            ((MyScrollAppBarLayout) parent).removeOnOffsetChangedListener(mListener);
        }
    }

    private void dispatchTitleChangeListener(float alpha) {
        // True whenever any part of the layout is visible.
        boolean change = alpha > 0;

        // mTitleChange starts false, which matches alpha 0, so the first callback comes only when
        // alpha first rises above zero.
        if (change != mTitleChange) {
            mTitleChange = change;
            if (mOnTitleChangeListener != null) {
                mOnTitleChangeListener.onTitleChange(change);
            }
        }
    }

    public void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener) {
        this.mOnTitleChangeListener = onTitleChangeListener;
    }

    public interface OnTitleChangeListener {
        void onTitleChange(boolean change);
    }
}
