/*
 * Wires EmpowerActivity's text field and agree click for ButterKnife; unbind clears the field,
 * removes the listener and throws IllegalStateException on a second call.
 */
package com.syvidex.store.ui.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class EmpowerActivity_ViewBinding implements Unbinder {
  private EmpowerActivity target;

  private View tvAgreeView;

  public EmpowerActivity_ViewBinding(EmpowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmpowerActivity_ViewBinding(final EmpowerActivity target, View source) {
    this.target = target;

    View view;
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    // The agree view has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onAgreeClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    EmpowerActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;

    // Detaches the listener so a later tap cannot reach the unbound activity.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
