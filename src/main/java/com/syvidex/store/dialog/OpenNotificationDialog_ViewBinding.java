/*
 * Attaches debounced click listeners from the layout's go-to-settings and skip views to the
 * matching handlers in OpenNotificationDialog; no view fields are assigned. unbind detaches both
 * listeners and may run only once per binding.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class OpenNotificationDialog_ViewBinding implements Unbinder {
  private OpenNotificationDialog target;

  private View goSettingView;

  private View jumpView;

  public OpenNotificationDialog_ViewBinding(final OpenNotificationDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_go_setting is missing from the layout; the quoted method name appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_go_setting, "method 'onGoSettingClick'");
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onJumpClick'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpClick();
      }
    });
  }

  /**
   * Throws IllegalStateException when called again, because target is already null; otherwise it
   * removes both listeners so later clicks do nothing.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    goSettingView.setOnClickListener(null);
    goSettingView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
