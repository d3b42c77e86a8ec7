/*
 * Binds the RecyclerView with id rv into CashOut2Activity and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, so it only works once the content
 * view has been set.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CashOut2Activity_ViewBinding implements Unbinder {
  private CashOut2Activity target;

  public CashOut2Activity_ViewBinding(CashOut2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOut2Activity_ViewBinding(CashOut2Activity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashOut2Activity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
