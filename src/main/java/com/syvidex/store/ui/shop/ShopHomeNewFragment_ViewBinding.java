/*
 * Binds ShopHomeNewFragment's RecyclerView field to the rv_new view of its inflated layout and
 * nulls it again on unbind.
 */
package com.syvidex.store.ui.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShopHomeNewFragment_ViewBinding implements Unbinder {
  private ShopHomeNewFragment target;

  @UiThread
  public ShopHomeNewFragment_ViewBinding(ShopHomeNewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeNewFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
