/*
 * Connects two click handlers on the recharge-result activity to views found under a root view,
 * and detaches them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each click goes through a debouncing listener before it reaches the activity
 * method. unbind may run only once, because it clears the target.
 */
package com.syvidex.store.ui.womanzone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class WomanZoneRechargeResultActivity_ViewBinding implements Unbinder {
  private WomanZoneRechargeResultActivity target;

  private View view7f090746;

  private View view7f090747;

  public WomanZoneRechargeResultActivity_ViewBinding(WomanZoneRechargeResultActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WomanZoneRechargeResultActivity_ViewBinding(final WomanZoneRechargeResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the source, so a layout missing either
    // view fails at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.mTvToPublic, "method 'onToPublicClick'");
    view7f090746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToPublicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvToStrategy, "method 'onToStrategyClick'");
    view7f090747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToStrategyClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, which enforces the single-unbind rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later clicks from reaching the activity after it is unbound.
    view7f090746.setOnClickListener(null);
    view7f090746 = null;
    view7f090747.setOnClickListener(null);
    view7f090747 = null;
  }
}
