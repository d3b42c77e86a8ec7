// Stand-in for DiscreteScrollView's layout manager (not served by any registry): lays items out in a line with the current one centred.
package com.yarolegovich.discretescrollview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Items have one size along the scroll axis (taken from the current item). The current item sits
 * in the centre; {@code scrolled} is how far the content has moved past it towards higher
 * positions. The owning view settles {@code scrolled} back to a whole item and moves the current
 * position when a scroll ends.
 */
class DiscreteScrollLayoutManager extends RecyclerView.LayoutManager {

    interface Host {
        int initialPosition();

        void onLayoutDone();

        void onScrolled();
    }

    private final Host host;
    DSVOrientation orientation = DSVOrientation.HORIZONTAL;
    int currentPosition = RecyclerView.NO_POSITION;
    int scrolled;
    int childSize;
    int offscreenItems;
    DiscreteScrollItemTransformer transformer;

    DiscreteScrollLayoutManager(Host host) {
        this.host = host;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets a wrap_content side take the items' size.
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == DSVOrientation.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == DSVOrientation.VERTICAL;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        currentPosition = RecyclerView.NO_POSITION;
        scrolled = 0;
        childSize = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            currentPosition = RecyclerView.NO_POSITION;
            scrolled = 0;
            return;
        }
        if (currentPosition == RecyclerView.NO_POSITION) {
            currentPosition = host.initialPosition();
        }
        currentPosition = Math.max(0, Math.min(currentPosition, count - 1));
        long absolute = (long) currentPosition * childSize + scrolled;
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(currentPosition);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        int size = sizeOf(first);
        detachAndScrapView(first, recycler);
        if (size != childSize && childSize > 0 && size > 0) {
            // Keeps a partial scroll at the same fraction of an item when the item size changes.
            scrolled = (int) ((long) scrolled * size / childSize);
        } else if (childSize == 0) {
            scrolled = 0;
        }
        childSize = size;
        long max = (long) (count - 1) * childSize;
        if (absolute > max) {
            scrolled = 0;
        }
        fill(recycler, count);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        host.onLayoutDone();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        scrolled = 0;
        requestLayout();
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (getChildCount() == 0 || childSize == 0 || count == 0 || delta == 0) {
            return 0;
        }
        long position = (long) currentPosition * childSize + scrolled;
        long max = (long) (count - 1) * childSize;
        long target = Math.max(0, Math.min(max, position + delta));
        int consumed = (int) (target - position);
        if (consumed == 0) {
            return 0;
        }
        scrolled += consumed;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, count);
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
        host.onScrolled();
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        if (childSize <= 0) {
            return;
        }
        boolean horizontal = orientation == DSVOrientation.HORIZONTAL;
        int extent = horizontal ? getWidth() : getHeight();
        int center = extent / 2;
        int effective = currentPosition + Math.round((float) scrolled / childSize);
        int half = (extent / 2) / childSize + 1 + offscreenItems;
        int from = Math.max(0, effective - half);
        int to = Math.min(count - 1, effective + half);
        for (int i = from; i <= to; i++) {
            int itemCenter = (int) (center + (long) (i - currentPosition) * childSize - scrolled);
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view) + marginsOf(view, true);
            int h = getDecoratedMeasuredHeight(view) + marginsOf(view, false);
            int left;
            int top;
            if (horizontal) {
                left = itemCenter - w / 2;
                top = (getHeight() - h) / 2;
            } else {
                left = (getWidth() - w) / 2;
                top = itemCenter - h / 2;
            }
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            if (transformer != null) {
                transformer.transformItem(view, (float) (itemCenter - center) / childSize);
            }
        }
    }

    private int sizeOf(View view) {
        boolean horizontal = orientation == DSVOrientation.HORIZONTAL;
        int size = horizontal ? getDecoratedMeasuredWidth(view) : getDecoratedMeasuredHeight(view);
        return Math.max(1, size + marginsOf(view, horizontal));
    }

    private static int marginsOf(View view, boolean horizontal) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            return horizontal ? mlp.leftMargin + mlp.rightMargin : mlp.topMargin + mlp.bottomMargin;
        }
        return 0;
    }
}
