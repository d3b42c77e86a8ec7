/*
 * Binds CashOutRecordActivity's recyclerView field to the RecyclerView with id recyclerView, and
 * clears it on unbind. The one-argument constructor searches the activity's decor view, and a
 * missing or mistyped view fails at construction. Because target is nulled first, a second unbind
 * call throws IllegalStateException.
 */
package com.syvidex.store.ui.my.bank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CashOutRecordActivity_ViewBinding implements Unbinder {
  private CashOutRecordActivity target;

  @UiThread
  public CashOutRecordActivity_ViewBinding(CashOutRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutRecordActivity_ViewBinding(CashOutRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
