/*
 * Binds the fragment's RecyclerView field to the view with id rv in the inflated layout, and
 * clears that field again on unbind.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class FollowGoodsFragment_ViewBinding implements Unbinder {
    private FollowGoodsFragment target;

    public FollowGoodsFragment_ViewBinding(FollowGoodsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no rv view or that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FollowGoodsFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
