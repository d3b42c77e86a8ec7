package com.syvidex.store.view.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 在View布局位置的基础上保持一个上下偏移，重新布局后调用onViewLayout和applyOffsets恢复偏移
 */
public class ViewOffsetHelper {

    private final View mView;
    private int mLayoutTop;
    private int mOffsetTop;

    public ViewOffsetHelper(View view) {
        mView = view;
    }

    /**
     * 记录布局后的位置，在onLayout之后调用
     */
    public void onViewLayout() {
        mLayoutTop = mView.getTop();
    }

    /**
     * Moves the view so that its top is the layout top plus the current offset.
     */
    public void applyOffsets() {
        ViewCompat.offsetTopAndBottom(mView, mOffsetTop - (mView.getTop() - mLayoutTop));
    }

    /**
     * @return 偏移是否改变
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (mOffsetTop != offset) {
            mOffsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
