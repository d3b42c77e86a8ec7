/*
 * Connects AccountPwLoginActivity's view fields to views in its layout and routes taps on six
 * views to its onViewClicked; unbind undoes all of this. The constructor looks up each view by id
 * under the given root and fails if one is absent. It also keeps a reference to every clicked view
 * so that unbind can remove its listener later. unbind may run only once, because the first call
 * sets target to null and a second call then throws.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class AccountPwLoginActivity_ViewBinding implements Unbinder {
  private AccountPwLoginActivity target;

  private View imShowDismissView;
  private View forgetPwView;
  private View loginView;
  private View phoneLoginView;
  private View registerView;
  private View backView;

  public AccountPwLoginActivity_ViewBinding(AccountPwLoginActivity target) {
    // With no explicit root, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AccountPwLoginActivity_ViewBinding(final AccountPwLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view is
    // not of the given type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    View view;
    // im_show_dismiss is both a field and a click source. It is found once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.im_show_dismiss, "field 'im_show_dismiss' and method 'onViewClicked'");
    target.im_show_dismiss = Utils.castView(view, R.id.im_show_dismiss, "field 'im_show_dismiss'", ImageView.class);
    imShowDismissView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. doClick forwards
    // the tapped view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other five views are click sources only and have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'onViewClicked'");
    forgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountPwLoginActivity target = this.target;
    // Guards against a second unbind. target is cleared first, so any later call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_pw = null;
    target.im_show_dismiss = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    imShowDismissView.setOnClickListener(null);
    imShowDismissView = null;
    forgetPwView.setOnClickListener(null);
    forgetPwView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
