/*
 * Binds ApplyShopCommonSelectDialog's title TextView, RecyclerView and close handler to the
 * inflated layout, and unbind undoes all three. A missing id throws during binding, and a second
 * unbind throws.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ApplyShopCommonSelectDialog_ViewBinding implements Unbinder {
    private ApplyShopCommonSelectDialog target;

    private View ivCloseView;

    public ApplyShopCommonSelectDialog_ViewBinding(ApplyShopCommonSelectDialog target, View source) {
        this.target = target;

        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        // Only a handler is bound for the close button, so its view is held just to detach the
        // listener later.
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyShopCommonSelectDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard above rejects any later call.
        this.target = null;

        target.mTv = null;
        target.mRecyclerView = null;

        // The anonymous listener holds a reference to target, so detaching it releases the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
