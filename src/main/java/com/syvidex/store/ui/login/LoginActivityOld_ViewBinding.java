package com.syvidex.store.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

public class LoginActivityOld_ViewBinding implements Unbinder {
  private LoginActivityOld target;

  private View llJumpView;

  private View etPhoneView;

  private TextWatcher etPhoneViewTextWatcher;

  private View tvLoginView;

  private View ivSelectView;

  private View tvSelectView;

  private View tvAgreeView;

  private View tvAccountLoginView;

  public LoginActivityOld_ViewBinding(LoginActivityOld target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivityOld_ViewBinding(final LoginActivityOld target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.ll_jump, "field 'mLlJump' and method 'onJumpClick'");
    target.mLlJump = Utils.castView(view, R.id.ll_jump, "field 'mLlJump'", LinearLayout.class);
    llJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneTextChange'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", DividerEditText.class);
    etPhoneView = view;
    etPhoneViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLoginClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", RoundTextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onSelectClick'");
    target.mIvSelect = Utils.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onSelectClick'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onAgreeClick'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onAccountLoginClick'");
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivityOld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mLlJump = null;
    target.mEtPhone = null;
    target.mTvLogin = null;
    target.mIvSelect = null;
    target.mTvSelect = null;
    target.mTvAgree = null;

    llJumpView.setOnClickListener(null);
    llJumpView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneViewTextWatcher);
    etPhoneViewTextWatcher = null;
    etPhoneView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
  }
}
