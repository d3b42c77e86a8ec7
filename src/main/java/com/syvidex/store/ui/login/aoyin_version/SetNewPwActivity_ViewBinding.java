/*
 * Binds SetNewPwActivity's two password fields and eye icon, and sends taps on the icon and on
 * tv_sure to onViewClicked through debounced listeners. unbind() may be called once; it clears the
 * three fields and removes both listeners so the views no longer reach the activity.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class SetNewPwActivity_ViewBinding implements Unbinder {
  private SetNewPwActivity target;

  private View imShowDismissView;

  private View tvSureView;

  public SetNewPwActivity_ViewBinding(SetNewPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source or the view has the wrong type,
   * so the layout must contain all four ids.
   */
  public SetNewPwActivity_ViewBinding(final SetNewPwActivity target, View source) {
    this.target = target;

    View view;
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_confirm_pw = Utils.findRequiredViewAsType(source, R.id.et_confirm_pw, "field 'et_confirm_pw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_show_dismiss, "field 'im_show_dismiss' and method 'onViewClicked'");
    target.im_show_dismiss = Utils.castView(view, R.id.im_show_dismiss, "field 'im_show_dismiss'", ImageView.class);
    imShowDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPwActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled; a
    // repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pw = null;
    target.et_confirm_pw = null;
    target.im_show_dismiss = null;

    imShowDismissView.setOnClickListener(null);
    imShowDismissView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
