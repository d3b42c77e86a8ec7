/*
 * Final step of a password reset: it reads the phone number and member_id from the launching
 * intent, checks the two entered passwords, and posts act change_password to /user.api.php. On
 * status 1 it sets result code 100 and closes, so the launching screen can tell a completed reset
 * from a back press. The eye icon toggles masking of the first password field only.
 */
package com.syvidex.store.ui.login.aoyin_version;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.ToastUtils;

public class SetNewPwActivity extends BaseTitleActivity {

    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.et_confirm_pw)
    EditText et_confirm_pw;
    @BindView(R.id.im_show_dismiss)
    ImageView im_show_dismiss;
    /**
     * True means the next tap on im_show_dismiss reveals et_pw; every tap flips it.
     */
    private boolean pwIsShowType = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_pw;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("忘记密码");
    }

    @OnClick({R.id.tv_sure, R.id.im_show_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The phone comes from the intent extra "phone" and is not checked here; it is
                // null when the launching intent did not supply it.
                String phone = getIntent().getStringExtra("phone");
                String pw = et_pw.getText().toString().trim();
                String confirmPw = et_confirm_pw.getText().toString().trim();
                // Checks run in order: empty, mismatch, then length. For example, "abc12" in both
                // fields passes the first two and is rejected because 5 < 6, while "abc123" is
                // sent.
                if ("".equals(pw) || "".equals(confirmPw)) {
                    ToastUtils.showShortToast("请输入密码");
                } else if (!pw.equals(confirmPw)) {
                    ToastUtils.showShortToast("密码不一致");
                } else if (pw.length() < 6 || confirmPw.length() < 6) {
                    ToastUtils.showShortToast("密码长度不正确");
                } else {
                    setPw(phone, pw);
                }
                break;
            case R.id.im_show_dismiss:
                if (pwIsShowType) {
                    et_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_show_dismiss.setImageResource(R.drawable.password_open_eyes);
                } else {
                    et_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_show_dismiss.setImageResource(R.drawable.password_close_eyes);
                }
                // Keeps the cursor at the end after switching between masked and plain text.
                et_pw.setSelection(et_pw.getText().length());
                pwIsShowType = !pwIsShowType;
                break;
        }
    }

    private void setPw(String phone, String pw) {
        // member_id is read from the intent twice, once to log and once for the request.
        LogUtil.e("id", getIntent().getStringExtra("member_id"));
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "change_password")
                .dataDeviceKeyParam("accountName", phone)
                .dataDeviceKeyParam("password", pw)
                .dataDeviceKeyParam("member_id", getIntent().getStringExtra("member_id"))
                .onSuccess((response) -> {
                    if (response.has("msg")) {
                        ToastUtils.showShortToast(response.getString("msg"));
                    }
                    if (response.has("status") && 1 == response.getInt("status")) {
                        // Result code 100 is set before finish so it is delivered to the caller;
                        // any other status leaves the screen open.
                        setResult(100);
                        finish();
                    }
                })
                .onFailure((result, errorNo, msg) -> {
                    ToastUtils.showShortToast(msg);
                })
                .post();
    }


}
