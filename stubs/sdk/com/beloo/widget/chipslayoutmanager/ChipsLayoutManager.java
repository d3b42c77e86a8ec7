// Stand-in for ChipsLayoutManager's ChipsLayoutManager (not served by any registry): only the members the app calls.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A flow layout: items go left to right and wrap to a new row when the next one does not fit;
 * rows scroll vertically. Only this row (HORIZONTAL) arrangement is laid out.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private int orientation = HORIZONTAL;
    private int scrollOffset;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        // Each pass binds and lays out every item, and none are recycled while scrolling; the
        // library lays out only the views near the visible area.
        layoutAll(recycler, state);
        int max = Math.max(0, contentHeight - visibleHeight());
        if (scrollOffset > max) {
            scrollOffset = max;
            detachAndScrapAttachedViews(recycler);
            layoutAll(recycler, state);
        }
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Lays out every item (chip lists are short), offset by the vertical scroll. */
    private void layoutAll(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int rowTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > left && x + w > right) {
                x = left;
                rowTop += rowHeight;
                rowHeight = 0;
            }
            int top = rowTop - scrollOffset;
            layoutDecoratedWithMargins(view, x, top, x + w, top + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = rowTop + rowHeight - getPaddingTop();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - visibleHeight());
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int consumed = target - scrollOffset;
        if (consumed != 0) {
            scrollOffset = target;
            offsetChildrenVertical(-consumed);
        }
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return visibleHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(contentHeight, visibleHeight());
    }

    public static class Builder {
        private final ChipsLayoutManager layoutManager = new ChipsLayoutManager();

        public Builder setOrientation(int orientation) {
            // The orientation is stored but never read, so VERTICAL still gives rows, whereas the
            // library arranges chips in columns for it.
            layoutManager.orientation = orientation;
            return this;
        }

        public ChipsLayoutManager build() {
            return layoutManager;
        }
    }
}
