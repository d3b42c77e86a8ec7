/*
 * Binds CityListActivity's five view fields and wires three click targets. The refresh icon and
 * the refresh text both call onRefreshClick, and the location row calls onLocationClick, each
 * through a DebouncingOnClickListener. The clicked views are kept in fields so unbind() can detach
 * their listeners. unbind() also nulls the activity's fields and throws IllegalStateException if
 * called again.
 */
package com.syvidex.store.ui.live.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.IndexBar;

public class CityListActivity_ViewBinding implements Unbinder {
    private CityListActivity target;
    private View iv_refreshView;
    private View tv_refreshView;
    private View ll_locationView;

    /**
     * Uses the window's decor view as the root, so every id is looked up in the whole activity
     * layout.
     */
    public CityListActivity_ViewBinding(CityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityListActivity_ViewBinding(final CityListActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        // This view is both a field of the activity and a click target, so it is cast to the field
        // type and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onRefreshClick'");
        target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        iv_refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        // The refresh text shares the same handler as the icon, so tapping either starts the same
        // permission and load flow.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onRefreshClick'");
        target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        tv_refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
        // The location row has a click method but no field, so it is only stored here.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onLocationClick'");
        ll_locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick();
            }
        });
    }

    @Override
    public void unbind() {
        CityListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw.
        this.target = null;

        target.mTvCity = null;
        target.mIvRefresh = null;
        target.mTvRefresh = null;
        target.mRecyclerView = null;
        target.mIndexBar = null;

        // Each of the three stored views loses its listener, so no click reaches the activity
        // after unbinding.
        iv_refreshView.setOnClickListener(null);
        iv_refreshView = null;
        tv_refreshView.setOnClickListener(null);
        tv_refreshView = null;
        ll_locationView.setOnClickListener(null);
        ll_locationView = null;
    }
}
