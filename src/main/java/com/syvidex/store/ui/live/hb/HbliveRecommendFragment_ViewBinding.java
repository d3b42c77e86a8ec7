/*
 * Looks up the fragment's three required views by id and stores them in its fields, and unbind
 * clears those fields again. Calling unbind a second time throws, because the target reference is
 * already cleared.
 */
package com.syvidex.store.ui.live.hb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.HbliveEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HbliveRecommendFragment_ViewBinding implements Unbinder {

    private HbliveRecommendFragment target;

    public HbliveRecommendFragment_ViewBinding(HbliveRecommendFragment target, View view) {
        this.target = target;
        // Each lookup names its field in the error message if the view is missing or has the wrong
        // type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoNetworkView = Utils.findRequiredViewAsType(view, R.id.view_no_network, "field 'mNoNetworkView'", HbliveEmptyView.class);
    }

    @Override
    public void unbind() {
        HbliveRecommendFragment target = this.target;
        // Detects a second unbind, since the target reference is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mNoNetworkView = null;
    }

}
