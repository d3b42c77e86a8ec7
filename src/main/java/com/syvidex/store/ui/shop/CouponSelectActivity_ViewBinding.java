/*
 * Butter Knife view binding for CouponSelectActivity. It assigns the RecyclerView found in source
 * (by default the window's decor view) to mRecyclerView, and unbind clears it.
 */
package com.syvidex.store.ui.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CouponSelectActivity_ViewBinding implements Unbinder {
  private CouponSelectActivity target;

  public CouponSelectActivity_ViewBinding(CouponSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponSelectActivity_ViewBinding(CouponSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponSelectActivity target = this.target;
    // unbind runs only once: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
