/*
 * Binds ApplyShopClassifySelectDialog's RecyclerView field and its close handler to the inflated
 * layout, and unbind reverses this and may run only once.
 */
package com.syvidex.store.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ApplyShopClassifySelectDialog_ViewBinding implements Unbinder {
    private ApplyShopClassifySelectDialog target;

    private View ivCloseView;

    public ApplyShopClassifySelectDialog_ViewBinding(ApplyShopClassifySelectDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        // The close button has a handler but no field, so its view is kept only to clear the
        // listener later.
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        ivCloseView = view;
        // Debounced, so a quick double tap does not call onCloseClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyShopClassifySelectDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the field lets the dialog drop its reference to the view after unbinding.
        target.mRecyclerView = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
