/*
 * Binds the refresh layout and the recycler view from the inflated layout into
 * HbliveFollowFragment's fields, and throws if either id is missing. unbind sets both fields to
 * null and throws if it is called a second time, since the target reference is cleared first.
 */
package com.syvidex.store.ui.live.hb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HbliveFollowFragment_ViewBinding implements Unbinder {
    private HbliveFollowFragment target;

    public HbliveFollowFragment_ViewBinding(HbliveFollowFragment target, View source) {
        this.target = target;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HbliveFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
