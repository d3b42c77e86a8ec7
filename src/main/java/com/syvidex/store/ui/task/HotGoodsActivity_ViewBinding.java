/*
 * Binds HotGoodsActivity's RecyclerView field to the rv view, taken from the window's decor view
 * unless a source view is given, and nulls it on unbind. The lookup throws if rv is missing or is
 * not a RecyclerView.
 */
package com.syvidex.store.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class HotGoodsActivity_ViewBinding implements Unbinder {
  private HotGoodsActivity target;

  @UiThread
  public HotGoodsActivity_ViewBinding(HotGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotGoodsActivity_ViewBinding(HotGoodsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsActivity target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
