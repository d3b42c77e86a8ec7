/*
 * Looks up the fragment's RecyclerView by id when binding and clears the field on unbind; a
 * missing or mistyped view fails the lookup, and a second unbind throws.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CouponItemFragment_ViewBinding implements Unbinder {
    private CouponItemFragment target;

    public CouponItemFragment_ViewBinding(CouponItemFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
