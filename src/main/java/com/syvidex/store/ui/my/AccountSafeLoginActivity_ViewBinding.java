/*
 * Binds AccountSafeLoginActivity's five view fields and its handlers to views found by id under a
 * source view, and undoes that in unbind. The first password field gets a TextWatcher that
 * forwards to onTextChange. The clear, eye and save views get debouncing click listeners that
 * forward to onClearClick, onEyesClick and onSaveClick. The confirmation field is only assigned,
 * with no listener, so the activity reads its text only when Save is tapped.
 */
package com.syvidex.store.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class AccountSafeLoginActivity_ViewBinding implements Unbinder {
  private AccountSafeLoginActivity target;

  /**
   * These references are kept only so that unbind can remove the listeners from the same views.
   */
  private View etPasswordView;
  private TextWatcher etPasswordWatcher;
  private View ivClearView;
  private View ivEyesView;
  private View tvSaveView;

  /**
   * Binds against the whole window's decor view, so the ids must exist somewhere in the activity's
   * content.
   */
  public AccountSafeLoginActivity_ViewBinding(AccountSafeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeLoginActivity_ViewBinding(final AccountSafeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so a layout without
    // this view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onTextChange'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Forwards each change with the full current text; start, before and count are dropped.
        target.onTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClearClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'mIvEyes' and method 'onEyesClick'");
    target.mIvEyes = Utils.castView(view, R.id.iv_eyes, "field 'mIvEyes'", ImageView.class);
    ivEyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyesClick();
      }
    });
    // Assigned directly, since no handler is bound to this view.
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", RoundTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeLoginActivity target = this.target;
    // Guards against a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mIvClear = null;
    target.mIvEyes = null;
    target.mEtPasswordConfirm = null;
    target.mTvSave = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivEyesView.setOnClickListener(null);
    ivEyesView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
