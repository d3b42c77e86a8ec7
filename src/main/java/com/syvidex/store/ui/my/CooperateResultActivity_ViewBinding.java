/*
 * Attaches a debounced click listener to tv_assign in CooperateResultActivity's window that calls
 * onAssignClick, and detaches it in unbind. No activity field is assigned; the view is kept only
 * so unbind can clear the listener.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CooperateResultActivity_ViewBinding implements Unbinder {
  private CooperateResultActivity target;

  private View view2131297721;

  public CooperateResultActivity_ViewBinding(CooperateResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CooperateResultActivity_ViewBinding(final CooperateResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_assign is missing, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.tv_assign, "method 'onAssignClick'");
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAssignClick();
      }
    });
  }

  @Override
  public void unbind() {
    CooperateResultActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297721.setOnClickListener(null);
    view2131297721 = null;
  }
}
