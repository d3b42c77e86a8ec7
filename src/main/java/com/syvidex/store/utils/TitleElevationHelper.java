/*
 * Raises a set of title views with an animated translationZ once a RecyclerView's scroll offset
 * passes a pixel threshold, and lowers them again at or below it. mLifted holds the last state.
 * Scroll events that do not cross the threshold, and direct setLifted calls that repeat the state,
 * start no animation.
 */
package com.syvidex.store.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 标题阴影：列表离开顶部时标题浮起（有阴影），回到顶部时落下。
 * 可作为列表的OnScrollListener，也可由页面直接调用setLifted（多个页面共用一个标题时）。
 */
public class TitleElevationHelper extends RecyclerView.OnScrollListener {

    private static final float LIFTED_ELEVATION_DP = 4;

    private final View[] mViews;
    /**
     * 列表滚动超过这个距离(px)才浮起
     */
    private final int mThreshold;
    private final float mElevation;
    private boolean mLifted;

    public TitleElevationHelper(View... views) {
        this(0, views);
    }

    public TitleElevationHelper(int threshold, View... views) {
        mViews = views;
        mThreshold = threshold;
        // Density is read from the first view, so 4dp at density 3 is 12px. With no views it falls
        // back to 1, and setLifted then has nothing to animate.
        float density = views.length > 0 ? views[0].getResources().getDisplayMetrics().density : 1;
        mElevation = LIFTED_ELEVATION_DP * density;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // computeVerticalScrollOffset is the total offset, not dy. With threshold 0 the title
        // lifts once the list has moved 1px and drops only at the very top.
        setLifted(recyclerView.computeVerticalScrollOffset() > mThreshold);
    }

    public void setLifted(boolean lifted) {
        if (mLifted == lifted) {
            return;
        }
        mLifted = lifted;
        for (View view : mViews) {
            // Any running animation is cancelled first, so a quick reversal starts from the
            // current translationZ.
            view.animate().cancel();
            view.animate().translationZ(lifted ? mElevation : 0).setDuration(150).start();
        }
    }
}
