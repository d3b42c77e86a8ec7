/*
 * Butter Knife binding that assigns the fragment's list field from its root view and clears it
 * again on unbind.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamShopFragment_ViewBinding implements Unbinder {
    private StreamShopFragment target;

    public StreamShopFragment_ViewBinding(StreamShopFragment target, View source) {
        this.target = target;

        // Throws if the root view has no RecyclerView with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StreamShopFragment target = this.target;
        // A second unbind call throws, because the target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
