/*
 * Binds the RecyclerView field of ShareRedPacketActivity from a view tree and clears it on unbind;
 * the one-argument constructor uses the window's decor view as that tree.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShareRedPacketActivity_ViewBinding implements Unbinder {
    private ShareRedPacketActivity target;

    public ShareRedPacketActivity_ViewBinding(ShareRedPacketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareRedPacketActivity_ViewBinding(ShareRedPacketActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShareRedPacketActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
