/*
 * Binds MsgCommissionActivity's mRecyclerView field, either from the window's decor view or from a
 * given view, and unbind clears it again.
 */
package com.syvidex.store.ui.my.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class MsgCommissionActivity_ViewBinding implements Unbinder {
  private MsgCommissionActivity target;

  public MsgCommissionActivity_ViewBinding(MsgCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgCommissionActivity_ViewBinding(MsgCommissionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgCommissionActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
