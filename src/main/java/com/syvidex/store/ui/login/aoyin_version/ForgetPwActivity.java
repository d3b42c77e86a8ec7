/*
 * Runs the first step of password recovery. The user enters a phone number, requests a
 * verification code, then submits the code for checking. getCode and verification both post to
 * /user.api.php with different act values and show any msg the server returns. A status of 1
 * either starts the resend countdown or opens SetNewPwActivity with request code 99. When that
 * screen returns result 100, onActivityResult closes this screen too.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.CodeTimeCount;
import com.syvidex.store.utils.ToastUtils;

import org.json.JSONObject;

public class ForgetPwActivity extends BaseTitleActivity {


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title view comes from BaseTitleActivity.
        mTvTitle.setText("忘记密码");
    }

    @OnClick({R.id.tv_send_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code://发送验证码

                // Trimmed first, so a phone made only of spaces is rejected before any request.
                String phone = this.et_phone.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                getCode(phone);

                break;
            case R.id.tv_next://下一步

                // Reuses the phone variable declared in the send-code case. Both fields are
                // trimmed, so blank input is rejected here too.
                phone = this.et_phone.getText().toString().trim();
                String code = this.et_code.getText().toString().trim();

                if ("".equals(phone) || "".equals(code)) {
                    ToastUtils.showShortToast("手机号或验证码不能为空");
                    return;
                }
                verification(phone, code);

                break;
        }
    }

    /**
     * phone is final because the success callback puts it into the next screen's Intent.
     */
    private void verification(final String phone, String code) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "doSendPK")
                .dataDeviceKeyParam("accountName", phone)
                .dataDeviceKeyParam("code", code)
                .onSuccess((JSONObject object) -> {
                    // msg is shown whenever the response has it, even when the status is not 1.
                    if (object.has("msg")) {
                        ToastUtils.showShortToast(object.getString("msg"));
                    }

                    // has is checked first because getInt throws when the key is missing. Any
                    // status other than 1 keeps the user on this screen.
                    if (object.has("status")&&1==object.getInt("status")) {
                        // The next screen receives the phone and the response's uid as member_id;
                        // getString throws if uid is absent.
                        startActivityForResult(new Intent(this, SetNewPwActivity.class)
                                .putExtra("phone",phone)
                                .putExtra("member_id", object.getString("uid")),

                                99);
                    }
                })
                .onFailure((JSONObject errObj, int code1, String message) -> {
                            // Only the server message is shown; the error object and code are
                            // ignored.
                            ToastUtils.showShortToast(message);

                        }
                )
                .post();
    }

    private void getCode(final String phone) {
        // Posts act=sendCode_Retrieve with the phone as accountName to request a recovery code.
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "sendCode_Retrieve")
                .dataDeviceKeyParam("accountName", phone)
                .onSuccess((JSONObject object) -> {
                    if (object.has("msg")) {
                        ToastUtils.showShortToast(object.getString("msg"));
                    }

                    if (object.has("status")&&1==object.getInt("status")) {
                        // The countdown on tv_send_code starts only for status 1, so a rejected
                        // request does not start it.
                        new CodeTimeCount(this, tv_send_code).start();
                    }
                })
                .onFailure((JSONObject errObj, int code, String message) -> {
                            ToastUtils.showShortToast(message);

                        }
                )
                .post();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Both request code 99 and result 100 must match before this screen closes. Any other
        // result leaves it open so the user can try again.
        if (requestCode == 99 && resultCode == 100) {
            finish();

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw;
    }
}
