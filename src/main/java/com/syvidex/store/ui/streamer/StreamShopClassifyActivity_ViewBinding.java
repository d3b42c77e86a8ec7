/*
 * Butter Knife binding for StreamShopClassifyActivity: it looks up the tab layout, list and settle
 * view by id and assigns them to the activity's fields. unbind clears them again.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.StreamSelectGoodsSettleView;
import com.syvidex.store.view.tab.XTabLayout;

public class StreamShopClassifyActivity_ViewBinding implements Unbinder {
    private StreamShopClassifyActivity target;

    public StreamShopClassifyActivity_ViewBinding(StreamShopClassifyActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public StreamShopClassifyActivity_ViewBinding(StreamShopClassifyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another view type, naming the
        // field in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSettleView = Utils.findRequiredViewAsType(source, R.id.view_settle, "field 'mSettleView'", StreamSelectGoodsSettleView.class);
    }

    @Override
    public void unbind() {
        StreamShopClassifyActivity target = this.target;
        // The target is cleared before the fields are, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mRecyclerView = null;
        target.mSettleView = null;
    }
}
