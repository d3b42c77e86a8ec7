/*
 * Binds ShopSortActivity's only view field, the RecyclerView, from the window's decor view or a
 * given root, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.syvidex.store.ui.superiorlive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShopSortActivity_ViewBinding implements Unbinder {
  private ShopSortActivity target;

  public ShopSortActivity_ViewBinding(ShopSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSortActivity_ViewBinding(ShopSortActivity target, View source) {
    this.target = target;

    // Throws if R.id.rv is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopSortActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
