/*
 * Connects FriendsActivity's four annotated fields to their views and later clears them. The
 * one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * missing or the view has another type. unbind nulls the fields and the target.
 */
package com.syvidex.store.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;

public class FriendsActivity_ViewBinding implements Unbinder {
  private FriendsActivity target;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target, View source) {
    this.target = target;

    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TypefaceTextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TypefaceTextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TypefaceTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsActivity target = this.target;
    // Because the target is nulled, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.rv = null;
  }
}
