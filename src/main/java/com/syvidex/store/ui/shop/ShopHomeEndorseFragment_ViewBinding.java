/*
 * Butter Knife binding for ShopHomeEndorseFragment: the constructor finds rv_endorse in the source
 * view and assigns it to mRecyclerView, failing if it is missing or of another type. unbind clears
 * that field and the target, and a second unbind throws IllegalStateException.
 */
package com.syvidex.store.ui.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShopHomeEndorseFragment_ViewBinding implements Unbinder {
  private ShopHomeEndorseFragment target;

  @UiThread
  public ShopHomeEndorseFragment_ViewBinding(ShopHomeEndorseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_endorse, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeEndorseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
