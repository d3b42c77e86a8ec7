/*
 * Lets the user set a new login password by typing it twice. onTextChange reacts to the first
 * field only: it shows the clear icon and enables Save while that field has text. The eye icon
 * toggles the first field between masked and plain text, and mIsPassType tracks which state it is
 * in. onSaveClick checks both entries locally and only then calls setPasswordRequest, which posts
 * both values and finishes the screen on success.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.view.RoundTextView;

public class AccountSafeLoginActivity extends BaseTitleActivity {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.iv_eyes)
    ImageView mIvEyes;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.tv_save)
    RoundTextView mTvSave;

    /**
     * True while the first field is masked; every eye tap flips it.
     */
    private boolean mIsPassType = true;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSafeLoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("设置登录密码");
        setEditText(mEtPassword);
        setEditText(mEtPasswordConfirm);
        // Save starts unclickable and afterwards follows the first field's content; the
        // confirmation field does not affect it.
        mTvSave.setClickable(false);
    }

    private void setEditText(EditText editText) {
        editText.setTypeface(TypefaceUtil.getTypeface());
        SpannableString ss = new SpannableString(editText.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(ss);
    }

    @OnTextChanged({R.id.et_password})
    void onTextChange(CharSequence s) {
        boolean hasText = s.length() > 0;
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as text
        // appears.
        mIvClear.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        mTvSave.setClickable(hasText);
        mTvSave.setBgResource(hasText ? R.mipmap.common_round_short_bg : R.drawable.common_round_disable_bg);
    }

    @OnClick(R.id.iv_clear)
    void onClearClick() {
        // Clears only the first field; the resulting empty text disables Save through
        // onTextChange.
        mEtPassword.setText("");
    }

    @OnClick(R.id.iv_eyes)
    void onEyesClick() {
        if (mIsPassType) {
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvEyes.setImageResource(R.drawable.password_open_eyes);
        } else {
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvEyes.setImageResource(R.drawable.password_close_eyes);
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        mEtPassword.setSelection(mEtPassword.getText().length());
        mIsPassType = !mIsPassType;
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        String password = mEtPassword.getText().toString();
        String passwordConfirm = mEtPasswordConfirm.getText().toString();

        // Checks run in order and stop at the first failure: the first entry needs at least six
        // characters, then the confirmation does, then the two must match. For example, "123456"
        // and "123457" pass both length checks and fail the match.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.showShortToast("请输入6-12位的密码");
        } else if (TextUtils.isEmpty(passwordConfirm) || passwordConfirm.length() < 6) {
            ToastUtils.showShortToast("请再次输入6-12位的密码");
        } else if (!password.equals(passwordConfirm)) {
            ToastUtils.showShortToast("两次密码输入不一致");
        } else {
            setPasswordRequest(password, passwordConfirm);
        }
    }

    private void setPasswordRequest(String password, String passwordConfirm) {
        HttpManager.builder()
                .loader(this)
                .url("/order.api.php")
                .dataUserKeyParam("act", "change_login_password")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("password", password)
                .dataUserKeyParam("repassword", passwordConfirm)
                .onSuccess(result -> {
                    // On success the server's msg is shown and the screen closes.
                    ToastUtils.showShortToast(result.getString("msg"));
                    finish();
                })
                .post();
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
