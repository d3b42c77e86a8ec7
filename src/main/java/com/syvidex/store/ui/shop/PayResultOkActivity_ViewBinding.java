/*
 * Butter Knife view binding for PayResultOkActivity. The constructor assigns the order button,
 * back button and order text found in source to the activity's fields. Click handling is not bound
 * here, because initViews sets the listeners itself. unbind nulls the three fields.
 */
package com.syvidex.store.ui.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class PayResultOkActivity_ViewBinding implements Unbinder {
  private PayResultOkActivity target;

  public PayResultOkActivity_ViewBinding(PayResultOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultOkActivity_ViewBinding(PayResultOkActivity target, View source) {
    this.target = target;

    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", RoundTextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultOkActivity target = this.target;
    // The first unbind clears target, so calling unbind a second time throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOrder = null;
    target.btnBack = null;
    target.tvOrder = null;
  }
}
