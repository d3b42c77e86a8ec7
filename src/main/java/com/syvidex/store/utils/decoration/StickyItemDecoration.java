/*
 * On every list draw, works out which group header to pin and how far to push it up. It finds the
 * nearest header-type item at or above the first visible row and hands that position to the
 * container. It then looks for the next header among the visible children and reports a
 * zero-or-negative offset through OnStickyChangeListener. When nothing should be pinned, it calls
 * onInVisible instead.
 */
package com.syvidex.store.utils.decoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组标题悬浮：viewType为mStickyViewType的条目是分组标题，第一个可见条目所在分组的标题显示在StickyHeadContainer里，
 * 下一个分组标题到达时把它顶上去。
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mStickyViewType;
    private OnStickyChangeListener mListener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyViewType) {
        mContainer = container;
        mStickyViewType = stickyViewType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            notifyInvisible();
            return;
        }
        View firstView = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(firstView);
        int stickyPosition = -1;
        // Walks back from the first visible position, capped at the last adapter index, to the
        // nearest header. If firstPosition is NO_POSITION (-1), the loop never runs and nothing is
        // pinned.
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyViewType) {
                stickyPosition = i;
                break;
            }
        }
        // Nothing above the first row to pin, or the group title itself is still fully in view.
        if (stickyPosition < 0 || (stickyPosition == firstPosition && firstView.getTop() >= parent.getPaddingTop())) {
            notifyInvisible();
            return;
        }
        // Runs on every frame, but the container forwards only a change of position.
        mContainer.onDataChange(stickyPosition);

        // The next group title pushes the pinned one up once it reaches the pinned one's bottom.
        int offset = 0;
        int headHeight = mContainer.getHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > stickyPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == mStickyViewType) {
                // Example: with a header height of 40 and the next header 25px below the padding
                // top, the offset is 25 - 40 = -15, pushing the pinned header up by 15px. At 40 or
                // more the offset stays 0.
                int top = child.getTop() - parent.getPaddingTop();
                if (top < headHeight) {
                    offset = top - headHeight;
                }
                // Stops at the first later header found among the children.
                break;
            }
        }
        if (mListener != null) {
            mListener.onScrollable(offset);
        }
    }

    private void notifyInvisible() {
        if (mListener != null) {
            mListener.onInVisible();
        }
    }
}
