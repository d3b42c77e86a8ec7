/*
 * Binds the login screen's views into LoginActivity with ButterKnife and routes every tap on its
 * seven clickable views to one onViewClicked(View) handler, which tells them apart by view id. The
 * constructor looks up each view in the given source tree and stores it in the activity's fields.
 * It also keeps its own reference to each clickable view so that unbind() can detach the listeners
 * later. unbind() may be called once, after which the activity's bound fields are null.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imShowDismissView;

  private View tvSendCodeView;

  private View textLoginView;

  private View tvRegisterView;

  private View tvLoginView;

  private View ivBackView;

  private View tvForgetPwView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout missing any of these ids fails here rather than later with a null
    // field.
    target.et_code_phone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'et_code_phone'", EditText.class);
    target.et_pw_phone = Utils.findRequiredViewAsType(source, R.id.et_pw_phone, "field 'et_pw_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_show_dismiss, "field 'im_show_dismiss' and method 'onViewClicked'");
    target.im_show_dismiss = Utils.castView(view, R.id.im_show_dismiss, "field 'im_show_dismiss'", ImageView.class);
    imShowDismissView = view;
    // Each listener is debounced so quick repeated taps collapse into one call, and it passes the
    // tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tv_login is filled from the view with id text_login; the view whose id is tv_login
    // is bound further down for clicks only and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.text_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.text_login, "field 'tv_login'", TextView.class);
    textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_acc_pw_layout = Utils.findRequiredViewAsType(source, R.id.rl_acc_pw_layout, "field 'rl_acc_pw_layout'", RelativeLayout.class);
    target.rl_code_layout = Utils.findRequiredViewAsType(source, R.id.rl_code_layout, "field 'rl_code_layout'", RelativeLayout.class);
    // These views are only click targets, so only this class keeps a reference to them, for
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'onViewClicked'");
    tvForgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared so the activity's fields can
    // still be reset below; a second call finds the field null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code_phone = null;
    target.et_pw_phone = null;
    target.et_code = null;
    target.et_pw = null;
    target.im_show_dismiss = null;
    target.tv_send_code = null;
    target.tv_login = null;
    target.rl_acc_pw_layout = null;
    target.rl_code_layout = null;

    // Clearing each listener drops the anonymous listener that holds the activity through target,
    // so the views no longer keep the activity reachable.
    imShowDismissView.setOnClickListener(null);
    imShowDismissView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForgetPwView.setOnClickListener(null);
    tvForgetPwView = null;
  }
}
