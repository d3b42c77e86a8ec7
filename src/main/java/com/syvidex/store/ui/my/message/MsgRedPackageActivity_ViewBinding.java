/*
 * Connects MsgRedPackageActivity's recyclerView and layoutEmpty fields to views found by id under
 * a root view, and sets them back to null on unbind.
 */
package com.syvidex.store.ui.my.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class MsgRedPackageActivity_ViewBinding implements Unbinder {
    private MsgRedPackageActivity target;

    public MsgRedPackageActivity_ViewBinding(MsgRedPackageActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set; a
        // missing id makes ButterKnife throw.
        this(target, target.getWindow().getDecorView());
    }

    public MsgRedPackageActivity_ViewBinding(MsgRedPackageActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MsgRedPackageActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layoutEmpty = null;
    }
}
