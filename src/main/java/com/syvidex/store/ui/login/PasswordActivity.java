package com.syvidex.store.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ToastUtils;

/**
 * Sets a new login password for the member whose phone code was just checked (forgot-password
 * flow). The user key stored by that check signs the request.
 */
public class PasswordActivity extends BaseTitleActivity {

    private static final String KEY_UID = "key_uid";

    private EditText mEtPassword;
    private EditText mEtPasswordConfirm;
    private String mUid;

    public static void startChangePass(Context context, String uid) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mUid = extras == null ? "" : extras.getString(KEY_UID, "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("设置新密码");
        mEtPassword = findViewById(R.id.et_password);
        mEtPasswordConfirm = findViewById(R.id.et_password_confirm);
        findViewById(R.id.tv_save).setOnClickListener(v -> onSaveClick());
    }

    private void onSaveClick() {
        String password = mEtPassword.getText().toString();
        String passwordConfirm = mEtPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.showShortToast("请输入6-12位的密码");
        } else if (TextUtils.isEmpty(passwordConfirm) || passwordConfirm.length() < 6) {
            ToastUtils.showShortToast("请再次输入6-12位的密码");
        } else if (!password.equals(passwordConfirm)) {
            ToastUtils.showShortToast("两次密码输入不一致");
        } else {
            HttpManager.builder()
                    .loader(this)
                    .url("/order.api.php")
                    .dataUserKeyParam("act", "change_login_password")
                    .dataUserKeyParam("member_id", mUid)
                    .dataUserKeyParam("password", password)
                    .dataUserKeyParam("repassword", passwordConfirm)
                    .onSuccess(result -> {
                        ToastUtils.showShortToast(result.getString("msg"));
                        finish();
                    })
                    .post();
        }
    }
}
