/*
 * Registration screen that collects a phone number, SMS code and password, can reveal or hide the
 * password, and sends two POST requests to /user.api.php: act sendCode to request a code and act
 * user_reg to create the account. onViewClicked receives taps from the bound views and dispatches
 * by id. Its checks keep either request from being sent with an empty trimmed phone. The screen
 * closes itself only when registration reports status 1.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.CodeTimeCount;
import com.syvidex.store.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.im_show_dismiss)
    ImageView im_show_dismiss;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * True means the next tap on im_show_dismiss reveals the password; false means it masks it
     * again.
     */
    private boolean pwIsShowType = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }


    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.im_show_dismiss, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                String phone = et_phone.getText().toString().trim();
                String msgCode = et_code.getText().toString().trim();
                String pw = et_pw.getText().toString().trim();
                // Inputs are trimmed first, so a field holding only spaces counts as empty; for
                // example "  " becomes "" and no request is sent.
                if ("".equals(phone) || "".equals(msgCode) || "".equals(pw)) {
                    ToastUtils.showShortToast("手机号、验证码、密码不能为空");
                } else {
                    register(phone, pw, msgCode);
                }
                break;
            case R.id.im_show_dismiss:
                // Starting with the flag true, the first tap switches to plain text with the
                // open-eyes icon and the flag becomes false; the second tap masks again with the
                // closed-eyes icon.
                if (pwIsShowType) {
                    et_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_show_dismiss.setImageResource(R.drawable.password_open_eyes);
                } else {
                    et_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_show_dismiss.setImageResource(R.drawable.password_close_eyes);
                }
                // Moves the cursor to the end of the text, since changing the transformation
                // method can move it.
                et_pw.setSelection(et_pw.getText().length());
                pwIsShowType = !pwIsShowType;
                break;
            case R.id.tv_send_code:
                String phone_send = et_phone.getText().toString().trim();
                if ("".equals(phone_send)) {
                    ToastUtils.showShortToast("请输入手机号");
                } else {
                    // The countdown on tv_send_code starts before the request is made, and
                    // getCode's failure callback does not cancel it.
                    new CodeTimeCount(this, tv_send_code).start();
                    getCode(phone_send);
                }
                break;
        }
    }

    private void getCode(String phone) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "sendCode")
                .dataDeviceKeyParam("accountName", phone)
                .onSuccess((response) -> {
                    // The server's message is shown when present; there is no status check, so the
                    // screen stays open whatever the outcome.
                    if (response.has("msg")) {
                        ToastUtils.showShortToast(response.getString("msg"));
                    }
                })
                .onFailure((result, errorNo, msg) -> {
                    ToastUtils.showShortToast(msg);
                })
                .post();
    }

    private void register(String phone, String pw, String msgCode) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "user_reg")
                .dataDeviceKeyParam("accountName", phone)
                .dataDeviceKeyParam("password", pw)
                .dataDeviceKeyParam("code", msgCode)
                .onSuccess((response) -> {
                    if (response.has("msg")) {
                        ToastUtils.showShortToast(response.getString("msg"));
                    }
                    // Only status 1 closes the screen; a missing status or any other value leaves
                    // the entered data in place for another try, with msg shown if the server sent
                    // one.
                    if (response.has("status") && 1 == response.getInt("status")) {
                        finish();
                    }
                })
                .onFailure((result, errorNo, msg) -> {
                    // Failures show the message passed to onFailure; result and errorNo are not
                    // used.
                    ToastUtils.showShortToast(msg);
                })
                .post();
    }

}
