/*
 * Lets the user reorder rows of a StreamAddGoodsAdapter by dragging, while the rows at or above a
 * fixed adapter position stay where they are. getMovementFlags allows drags in four directions for
 * a GridLayoutManager and only up or down for other layouts, and it turns swiping off. onMove
 * shifts the adapter's data list and tells the adapter about the move. Long-press dragging is off,
 * so a drag starts only when startDrag is called on the owning ItemTouchHelper.
 */
package com.syvidex.store.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.adapter.streamer.StreamAddGoodsAdapter;

import java.util.Collections;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private StreamAddGoodsAdapter mAdapter;
    /**
     * Rows at this position or above never move, and no row can be dropped onto them.
     */
    private int                   mFixedPosition;

    public ItemTouchHelperCallback(
            StreamAddGoodsAdapter adapter,
            int fixedPosition
    ) {
        this.mAdapter = adapter;
        this.mFixedPosition = fixedPosition;
    }

    @Override
    public int getMovementFlags(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder
    ) {
        final int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP
                | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT
                | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP
                | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(
                dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target
    ) {
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // Both ends must lie below the fixed part, otherwise the move is refused.
        if (fromPosition > mFixedPosition
                && toPosition > mFixedPosition) {
            // Swapping neighbours one by one moves every row in between by one place. For example,
            // moving 2 to 5 swaps (2,3), (3,4) and (4,5), so the dragged item ends at 5 and rows 3
            // to 5 shift up to 2 to 4. This matches what notifyItemMoved animates.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mAdapter.getData(), i, i - 1);
                }
            }
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        // Returning false leaves the dragged view where it is.
        return false;
    }

    @Override
    public void onSwiped(
            RecyclerView.ViewHolder viewHolder,
            int i
    ) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

}
