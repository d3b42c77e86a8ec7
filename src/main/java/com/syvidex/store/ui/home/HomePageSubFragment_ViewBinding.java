/*
 * Looks up the refresh layout and the goods list in HomePageSubFragment's inflated view and puts
 * them into its fields; unbind nulls both fields and throws if called a second time.
 */
package com.syvidex.store.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePageSubFragment_ViewBinding implements Unbinder {
    private HomePageSubFragment target;

    public HomePageSubFragment_ViewBinding(HomePageSubFragment target, View source) {
        this.target = target;

        // Each lookup fails if the layout has no view with the id or holds a view of another type.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_hp_sub_fragment = Utils.findRequiredViewAsType(source, R.id.rv_hp_sub_fragment, "field 'rv_hp_sub_fragment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomePageSubFragment target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refresh_layout = null;
        target.rv_hp_sub_fragment = null;
    }
}
