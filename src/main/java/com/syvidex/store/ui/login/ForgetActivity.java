/*
 * Takes a login name, asks the server for the phone number tied to it, and opens CodeActivity with
 * type 1092 for that phone, closing itself on success. The text change handler only restyles the
 * next button, and the tap handler checks for empty input again.
 */
package com.syvidex.store.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.EditTextUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

/**
 * 忘记密码第一步
 */

public class ForgetActivity extends BaseTitleActivity {

  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.tv_next)
  RoundTextView mTvNext;

  public static void start(Context context) {
    Intent intent = new Intent(context, ForgetActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getTitleStyle() {
    return TITLE_CUSTOM_STYLE;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_forget;
  }

  @Override
  protected void initViews(Bundle savedState) {
    super.initViews(savedState);
    setStatusBarDarkFont();
    EditTextUtils.setHintSize(mEtName);
  }

  @OnTextChanged(R.id.et_name)
  void onNameTextChange(CharSequence s) {
    // Any non-empty text gets the active background; the button stays clickable either way.
    boolean b = s.length() > 0;
    mTvNext.setBgResource(b ? R.mipmap.common_round_short_bg : R.drawable.login_disable_bg);
  }

  @OnClick(R.id.tv_next)
  void onNextClick() {
    String name = mEtName.getText().toString();
    if (TextUtils.isEmpty(name)) {
      // The field's hint is reused as the error toast.
      ToastUtils.showShortToast(mEtName.getHint());
      return;
    }
    getPhoneRequest(name);
  }

  private void getPhoneRequest(String name) {
    HttpManager.builder().loader(this)
            .url("/tx_user_index.api.php")
            .dataDeviceKeyParam("act", "get_phone_by_login_name")
            .dataDeviceKeyParam("login_name", name)
            .onSuccess(result -> {
              // The server's data field is taken as the phone number. No failure callback is set,
              // so on failure the screen stays open.
              CodeActivity.start(this, result.getString("data"), 1092);
              finish();
            })
            .post();
  }
}
