/*
 * Butter Knife binding that routes clicks on mTvWechat and mTvAlipay to onWechatClick and
 * onAlipayClick of ThirdAccountActivity. unbind removes both listeners again.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class ThirdAccountActivity_ViewBinding implements Unbinder {
  private ThirdAccountActivity target;

  private View view7f0903bd;

  private View view7f0903b0;

  @UiThread
  public ThirdAccountActivity_ViewBinding(ThirdAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAccountActivity_ViewBinding(final ThirdAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing, so the layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.mTvWechat, "method 'onWechatClick'");
    view7f0903bd = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAlipay, "method 'onAlipayClick'");
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the references are dropped, so the views no longer point at
    // the activity.
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
  }
}
