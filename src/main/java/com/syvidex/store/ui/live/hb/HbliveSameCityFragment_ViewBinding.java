/*
 * Connects HbliveSameCityFragment to its layout: the constructor looks up the refresh layout and
 * the grid by id, casting each to its type and failing if either is absent. unbind clears both
 * fields and the stored target, and a second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.syvidex.store.ui.live.hb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HbliveSameCityFragment_ViewBinding implements Unbinder {
    private HbliveSameCityFragment target;

    public HbliveSameCityFragment_ViewBinding(HbliveSameCityFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HbliveSameCityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
