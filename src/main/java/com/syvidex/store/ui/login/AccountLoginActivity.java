/*
 * Signs a user in with account name and password. Text watchers on both fields keep two flags that
 * only change the login button's background, so onLoginClick checks name, password and the
 * agreement toggle again before posting. On success the response goes to LoginConstant and the
 * screen closes. A failure with value 3 reads a uid from the response and offers a non-cancelable
 * dialog whose buttons either clear the form or move on to phone binding.
 */
package com.syvidex.store.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.EditTextUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

import org.json.JSONException;

@Deprecated
public class AccountLoginActivity extends BaseTitleActivity implements BaseDialog.OnDialogLeftClickListener,
        BaseDialog.OnDialogRightClickListener {


    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.iv_eyes)
    ImageView mIvEyes;
    @BindView(R.id.tv_login)
    RoundTextView mTvLogin;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    /**
     * mIsPasswordType is true while the password is masked; the two NotEmpty flags mirror whether
     * each field currently has text and feed checkEmpty.
     */
    private boolean mIsPasswordType = true, mNameNotEmpty = false, mPasswordNotEmpty = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountLoginActivity.class));
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_CUSTOM_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setStatusBarDarkFont();
        EditTextUtils.setHintSize(mEtName);
        EditTextUtils.setHintSize(mEtPassword);
        // The agreement toggle starts selected, so login passes that check until the user
        // deselects it.
        mIvSelect.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @OnTextChanged(R.id.et_name)
    void onNameTextChange(CharSequence s) {
        mNameNotEmpty = s.length() > 0;
        // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
        mIvClear.setVisibility(mNameNotEmpty ? View.VISIBLE : View.INVISIBLE);
        checkEmpty();
    }

    @OnTextChanged(R.id.et_password)
    void onPassTextChange(CharSequence s) {
        mPasswordNotEmpty = s.length() > 0;
        checkEmpty();
    }

    private void checkEmpty() {
        boolean enable = mNameNotEmpty && mPasswordNotEmpty;
        // Only the background changes here; this class never disables the button, which is why
        // onLoginClick validates again.
        mTvLogin.setBgResource(enable ? R.mipmap.common_round_short_bg : R.drawable.login_disable_bg);
    }

    @OnClick(R.id.iv_clear)
    void onClearClick() {
        mEtName.setText("");
    }

    @OnClick(R.id.iv_eyes)
    void onEyesClick() {
        if (mIsPasswordType) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvEyes.setImageResource(R.drawable.password_open_eyes);
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvEyes.setImageResource(R.drawable.password_close_eyes);
        }
        // Puts the cursor after the last character once the transformation has been swapped.
        mEtPassword.setSelection(mEtPassword.getText().length());
        mIsPasswordType = !mIsPasswordType;
    }

    @OnClick(R.id.tv_login)
    void onLoginClick() {
        String name = mEtName.getText().toString();
        String password = mEtPassword.getText().toString();
        // Checks run in the order name, password, agreement, and only the first failing one is
        // reported; an empty field shows its own hint as the toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(mEtName.getHint());
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(mEtPassword.getHint());
        } else if (!mIvSelect.isSelected()) {
            ToastUtils.showShortToast(getAgreementToast());
        } else {
            loginRequest(name, password);
        }
    }

    private String getAgreementToast() {
        return "请阅读并同意" + mTvAgree.getText().toString();
    }

    private void loginRequest(String name, String password) {
        HttpManager.builder()
                .loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("accountName", name)
                .dataDeviceKeyParam("password", password)
                .dataDeviceKeyParam("act", "doLogin")
                .onSuccess(response -> {
                    LoginConstant.loginWithoutCatch(response);
                    finish();
                })
                .onFailure((response, value, error) -> {
                    // Value 3 carries a uid and leads to the bind dialog; if the uid key is
                    // missing, the exception is only printed and nothing is shown. Every other
                    // failure shows the server message.
                    if (value == 3) {
                        try {
                            String uid = response.getString("uid");
                            showBindDialog(uid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShortToast(error);
                    }
                })
                .post();
    }

    private void showBindDialog(String uid) {
        new NormalSelectDialog.Builder()
                .setCustomData(uid)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSingle("当前账号未绑定手机号\n" +
                        "建议绑定手机号码")
                .setOnLeftClickListener("以后再说", this)
                .setOnRightClickListener("马上绑定", this)
                .build().showDialog(getSupportFragmentManager());
    }

    @OnClick({R.id.iv_select, R.id.tv_select})
    void onSelectClick() {
        boolean selected = mIvSelect.isSelected();
        mIvSelect.setSelected(!selected);
    }

    @OnClick(R.id.tv_agree)
    void onAgreeClick() {
        NormalWebActivity.start(this, "用户条例&隐私政策", "http://store.example//webView.api.php?act=v2_user_agreement");
    }

    @OnClick(R.id.tv_forget)
    void onForgetClick() {
        ForgetActivity.start(this);
        // The forgot-password screen replaces this one rather than stacking on it.
        finish();
    }

    @Override
    public void onDialogLeftClick(int requestCode, String[] contents) {
        // Declining the bind clears both fields and puts focus back on the account name, leaving
        // the user on this screen.
        mEtName.setText("");
        mEtPassword.setText("");
        mEtName.requestFocus();
    }

    @Override
    public void onDialogRightClick(int requestCode, String[] contents) {
        // Passes the dialog's first content entry and request code 1638 to PhoneActivity, then
        // closes this screen.
        PhoneActivity.start(this, contents[0], 1638);
        finish();
    }
}
