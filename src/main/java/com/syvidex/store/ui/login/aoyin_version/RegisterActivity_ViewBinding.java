/*
 * Binds RegisterActivity's input fields and connects its four clickable views to onViewClicked
 * through debounced ButterKnife listeners. It keeps its own references to those views so unbind()
 * can detach them. The constructor requires every id to exist in the source tree with the expected
 * type. unbind() may run once and then clears the activity's fields and all listeners.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View imShowDismissView;

  private View tvSendCodeView;

  private View tvSureView;

  private View ivBackView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the search root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    // findRequiredView throws for a missing id and castView for a wrong type; the message names
    // both the field and the click method bound to this view.
    view = Utils.findRequiredView(source, R.id.im_show_dismiss, "field 'im_show_dismiss' and method 'onViewClicked'");
    target.im_show_dismiss = Utils.castView(view, R.id.im_show_dismiss, "field 'im_show_dismiss'", ImageView.class);
    imShowDismissView = view;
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
    // tv_sure and iv_back are click targets only, so the activity has no fields for them and only
    // this class holds them.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pw = null;
    target.im_show_dismiss = null;
    target.tv_send_code = null;

    // Removing the listeners breaks the link from each view to the activity captured by its
    // anonymous listener.
    imShowDismissView.setOnClickListener(null);
    imShowDismissView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
