// Stand-in for DiscreteScrollView's DiscreteScrollView (not served by any registry): only the members the app calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that keeps one item centred and snaps a scroll or fling to whole items. The
 * orientation can also come from {@code android:orientation} in XML.
 */
public class DiscreteScrollView extends RecyclerView implements DiscreteScrollLayoutManager.Host {

    private static final int DEFAULT_FLING_THRESHOLD = 2100;

    private final DiscreteScrollLayoutManager layoutManager;
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> stateListeners = new ArrayList<>();
    private final List<ScrollListener<ViewHolder>> scrollListeners = new ArrayList<>();
    private int transitionTime = 150;
    private boolean slideOnFling;
    private int flingThreshold = DEFAULT_FLING_THRESHOLD;
    private boolean scrolling;
    private int notifiedPosition = NO_POSITION;
    private final Runnable notifyRunnable = this::notifyItemChangedIfNeeded;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new DiscreteScrollLayoutManager(this);
        if (attrs != null) {
            // This stub reads the platform's android:orientation attribute, whereas
            // DiscreteScrollView reads its own dsv_orientation attribute for this setting.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
            if (a.getInt(0, LinearLayout.HORIZONTAL) == LinearLayout.VERTICAL) {
                layoutManager.orientation = DSVOrientation.VERTICAL;
            }
            a.recycle();
        }
        setLayoutManager(layoutManager);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.orientation = orientation;
        layoutManager.removeAllViews();
        requestLayout();
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTime = millis;
    }

    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        flingThreshold = Math.max(1, threshold);
    }

    public void setOffscreenItems(int items) {
        layoutManager.offscreenItems = Math.max(0, items);
        requestLayout();
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        layoutManager.transformer = transformer;
        requestLayout();
    }

    public int getCurrentItem() {
        return layoutManager.currentPosition;
    }

    @Nullable
    public ViewHolder getViewHolder(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        stopScroll();
        layoutManager.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter == null || layoutManager.childSize == 0 || layoutManager.currentPosition == NO_POSITION) {
            scrollToPosition(position);
            return;
        }
        int target = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        settleTo(target);
    }

    private void settleTo(int target) {
        int size = layoutManager.childSize;
        long distance = (long) (target - layoutManager.currentPosition) * size - layoutManager.scrolled;
        if (distance == 0) {
            onScrollEnded();
            return;
        }
        int items = (int) Math.max(1, Math.min(Math.abs(distance) / size, 5));
        int d = (int) Math.max(Integer.MIN_VALUE / 2, Math.min(Integer.MAX_VALUE / 2, distance));
        if (layoutManager.orientation == DSVOrientation.HORIZONTAL) {
            smoothScrollBy(d, 0, new DecelerateInterpolator(), transitionTime * items);
        } else {
            smoothScrollBy(0, d, new DecelerateInterpolator(), transitionTime * items);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int velocity = layoutManager.orientation == DSVOrientation.HORIZONTAL ? velocityX : velocityY;
        Adapter adapter = getAdapter();
        if (velocity == 0 || adapter == null || layoutManager.childSize == 0) {
            return false;
        }
        int items = slideOnFling ? Math.max(1, Math.abs(velocity) / flingThreshold) : 1;
        float position = layoutManager.currentPosition + (float) layoutManager.scrolled / layoutManager.childSize;
        long target = velocity > 0 ? (long) Math.floor(position) + items : (long) Math.ceil(position) - items;
        target = Math.max(0, Math.min(target, adapter.getItemCount() - 1));
        long distance = (target - layoutManager.currentPosition) * (long) layoutManager.childSize - layoutManager.scrolled;
        if (distance == 0) {
            return false;
        }
        settleTo((int) target);
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            if (!scrolling) {
                scrolling = true;
                ViewHolder holder = getViewHolder(layoutManager.currentPosition);
                for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(stateListeners)) {
                    l.onScrollStart(holder, layoutManager.currentPosition);
                }
            }
            return;
        }
        int size = layoutManager.childSize;
        if (size == 0 || layoutManager.currentPosition == NO_POSITION) {
            scrolling = false;
            return;
        }
        if (layoutManager.scrolled % size != 0) {
            // Released between items: settle on the nearest one.
            settleTo(layoutManager.currentPosition + Math.round((float) layoutManager.scrolled / size));
            return;
        }
        onScrollEnded();
    }

    private void onScrollEnded() {
        int size = layoutManager.childSize;
        if (size > 0 && layoutManager.scrolled != 0) {
            layoutManager.currentPosition += layoutManager.scrolled / size;
            layoutManager.scrolled = 0;
        }
        if (scrolling) {
            scrolling = false;
            ViewHolder holder = getViewHolder(layoutManager.currentPosition);
            for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(stateListeners)) {
                l.onScrollEnd(holder, layoutManager.currentPosition);
            }
        }
        notifyItemChangedIfNeeded();
    }

    private void notifyItemChangedIfNeeded() {
        removeCallbacks(notifyRunnable);
        int position = layoutManager.currentPosition;
        if (position == NO_POSITION || position == notifiedPosition) {
            return;
        }
        notifiedPosition = position;
        ViewHolder holder = getViewHolder(position);
        for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(itemChangedListeners)) {
            l.onCurrentItemChanged(holder, position);
        }
    }

    @Override
    public int initialPosition() {
        Adapter adapter = getAdapter();
        return adapter instanceof InfiniteScrollAdapter ? ((InfiniteScrollAdapter) adapter).getStartPosition() : 0;
    }

    @Override
    public void onLayoutDone() {
        if (layoutManager.currentPosition == NO_POSITION) {
            notifiedPosition = NO_POSITION;
        } else if (layoutManager.currentPosition != notifiedPosition && !scrolling) {
            // Listeners may change the adapter, which is not allowed during a layout pass.
            removeCallbacks(notifyRunnable);
            post(notifyRunnable);
        }
    }

    @Override
    public void onScrolled() {
        int size = layoutManager.childSize;
        int scrolled = layoutManager.scrolled;
        if (size == 0 || scrolled == 0 || scrollListeners.isEmpty() && stateListeners.isEmpty()) {
            return;
        }
        int current = layoutManager.currentPosition;
        int steps = (Math.abs(scrolled) + size - 1) / size;
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        int newPosition = Math.max(0, Math.min(count - 1, current + (scrolled > 0 ? steps : -steps)));
        float scrollPosition = newPosition == current ? 0f : -(float) scrolled / (Math.abs(newPosition - current) * size);
        ViewHolder currentHolder = getViewHolder(current);
        ViewHolder newHolder = getViewHolder(newPosition);
        for (ScrollListener<ViewHolder> l : new ArrayList<>(scrollListeners)) {
            l.onScroll(scrollPosition, current, newPosition, currentHolder, newHolder);
        }
        for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(stateListeners)) {
            l.onScroll(scrollPosition, current, newPosition, currentHolder, newHolder);
        }
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        stateListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addScrollListener(@NonNull ScrollListener<?> listener) {
        scrollListeners.add((ScrollListener<ViewHolder>) listener);
    }

    public void removeScrollListener(@NonNull ScrollListener<?> listener) {
        scrollListeners.remove(listener);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
