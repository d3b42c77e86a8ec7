/*
 * Collects a real name and a code for one of two account-binding paths, chosen by the integer type
 * in the launching Intent. Type 2184 selects the variant carrying nickname, image URL and sex; any
 * other type selects the one carrying a uid. Every static starter launches for a result and
 * differs only in the extras it writes. initData reads those extras, initViews sets the texts for
 * the variant and prefills the fields, and onSureClick either posts the binding request (no phone
 * passed) or forwards everything to CodeActivity (phone passed). A successful request finishes
 * with RESULT_OK.
 */
package com.syvidex.store.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.dialog.FindCodeDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.EditTextUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.RoundTextView;

public class RealNameInputActivity extends BaseTitleActivity {

    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_find)
    TextView mTvFind;
    @BindView(R.id.iv_find)
    ImageView mIvFind;
    @BindView(R.id.tv_sure)
    RoundTextView mTvSure;

    /**
     * Request code used by the starters that take none from the caller.
     */
    private static final int DEFAULT_REQUEST_CODE = 0x29a;
    private String mPhone;
    private String mUserId;
    private String mOpenId;
    private String mNickName;
    private String mImageUrl;
    private String mSex;
    private String mRealName;
    private String mCode;
    private int mType;
    private boolean mNameNotEmpty;
    private boolean mCodeNotEmpty;

    /**
     * Passes an empty phone, which makes onSureClick post the binding directly instead of opening
     * CodeActivity.
     */
    public static void start(BaseActivity activity, String uid, String openId) {
        RealNameInputActivity.start(activity, "", uid, openId);
    }

    public static void startAlipay(BaseActivity activity, String uid, String openId, int requestCode) {
        RealNameInputActivity.startAlipay(activity, "", uid, openId, requestCode);
    }

    public static void start(BaseActivity activity, String phone, String uid, String openId) {
        RealNameInputActivity.startAlipay(activity, phone, uid, openId, RealNameInputActivity.DEFAULT_REQUEST_CODE);
    }

    /**
     * Prefills the name and code fields and writes no phone extra. The phone therefore reads as
     * empty, and confirming posts the binding directly.
     */
    public static void startAlipay(BaseActivity activity, String uid, String openId, String realName, String code, int requestCode) {
        Intent intent = new Intent(activity, RealNameInputActivity.class);
        intent.putExtra("key_uid", uid);
        intent.putExtra("key_wechat_id", openId);
        intent.putExtra("key_type", 4370);
        intent.putExtra("key_real_name", realName);
        intent.putExtra("key_code", code);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void startAlipay(BaseActivity activity, String phone, String uid, String openId, int requestCode) {
        Intent intent = new Intent(activity, RealNameInputActivity.class);
        intent.putExtra("key_phone", phone);
        intent.putExtra("key_uid", uid);
        intent.putExtra("key_wechat_id", openId);
        intent.putExtra("key_type", 4370);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(BaseActivity activity, String openId, String nickName, String imageUrl, String sex) {
        RealNameInputActivity.start(activity, "", openId, nickName, imageUrl, sex);
    }

    public static void startWechat(BaseActivity activity, String wechatId, String nickName, String imageUrl, String sex, int requestCode) {
        RealNameInputActivity.startWechat(activity, "", wechatId, nickName, imageUrl, sex, requestCode);
    }

    public static void start(BaseActivity activity, String phone, String openId, String nickName, String imageUrl, String sex) {
        RealNameInputActivity.startWechat(activity, phone, openId, nickName, imageUrl, sex, RealNameInputActivity.DEFAULT_REQUEST_CODE);
    }

    /**
     * Writes no profile extras, so for this launch nickname, image URL and sex are null when
     * bindWechat builds its request.
     */
    public static void startWechat(BaseActivity activity, String wechatId, String realName, String code, int requestCode) {
        Intent intent = new Intent(activity, RealNameInputActivity.class);
        intent.putExtra("key_wechat_id", wechatId);
        intent.putExtra("key_real_name", realName);
        intent.putExtra("key_code", code);
        intent.putExtra("key_type", 2184);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Each public starter of the 2184 variant ends here or in the five-argument one above, and
     * both fix the type at 2184.
     */
    private static void startWechat(BaseActivity activity, String phone, String openId, String nickName, String imageUrl, String sex, int requestCode) {
        Intent intent = new Intent(activity, RealNameInputActivity.class);
        intent.putExtra("key_phone", phone);
        intent.putExtra("key_wechat_id", openId);
        intent.putExtra("key_nick_name", nickName);
        intent.putExtra("key_image_url", imageUrl);
        intent.putExtra("key_sex", sex);
        intent.putExtra("key_type", 2184);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_input;
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);

        mType = bundle.getInt("key_type");
        // getString with a default also returns "" when the caller stored null, so mPhone, mOpenId
        // and mCode are never null; initViews relies on this for mCode.length(). mRealName has no
        // default and may be null, which setText accepts.
        mPhone = bundle.getString("key_phone", "");
        mOpenId = bundle.getString("key_wechat_id", "");
        mRealName = bundle.getString("key_real_name");
        mCode = bundle.getString("key_code", "");
        // A missing type reads as 0 and so takes the uid branch, as every type other than 2184
        // does.
        if (mType == 2184) {
            mNickName = bundle.getString("key_nick_name");
            mImageUrl = bundle.getString("key_image_url");
            mSex = bundle.getString("key_sex");
        } else {
            mUserId = bundle.getString("key_uid");
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);

        setStatusBarDarkFont();
        if (mType == 2184) {
            mTvTitle.setText(R.string.perfect_wechat_title);
            mTvSubtitle.setText(R.string.perfect_wechat_subtitle);
            mTvDesc.setText(R.string.perfect_wechat_desc);
            mEtName.setHint(R.string.perfect_wechat_real_name_hint);
            mEtCode.setHint(R.string.perfect_wechat_code_hint);
            mTvFind.setText(R.string.perfect_wechat_find_hint);
            mIvFind.setImageResource(R.drawable.perfect_wechat_find_img);
        } else {
            mTvTitle.setText(R.string.perfect_alipay_title);
            mTvSubtitle.setText(R.string.perfect_alipay_subtitle);
            mTvDesc.setText(R.string.perfect_alipay_desc);
            mEtName.setHint(R.string.perfect_alipay_real_name_hint);
            mEtCode.setHint(R.string.perfect_alipay_code_hint);
            mTvFind.setText(R.string.perfect_alipay_find_hint);
            mTvFind.setTextColor(0xFF06B4FD);
            mIvFind.setImageResource(R.drawable.perfect_alipay_find_img);
        }
        EditTextUtils.setHintSize(mEtName, false);
        EditTextUtils.setHintSize(mEtCode, false);
        mEtName.setText(mRealName);
        // Puts the cursor after any prefilled text. mEtName.length() is used here because
        // mRealName may be null.
        mEtName.setSelection(mEtName.length());
        mEtCode.setText(mCode);
        mEtCode.setSelection(mCode.length());
    }

    @OnTextChanged(R.id.et_name)
    void onNameTextChange(CharSequence charSequence) {
        // Each watcher records only whether its field is non-empty, and checkEmpty combines both
        // flags. The button turns active only once both fields hold text; for example, name "A"
        // with an empty code stays inactive.
        mNameNotEmpty = charSequence.length() > 0;
        this.checkEmpty();
    }

    @OnTextChanged(R.id.et_code)
    void onCodeTextChange(CharSequence charSequence) {
        mCodeNotEmpty = charSequence.length() > 0;
        this.checkEmpty();
    }

    private void checkEmpty() {
        boolean isEnabled = mNameNotEmpty && mCodeNotEmpty;
        // Only the background changes; the view stays clickable, and onSureClick repeats the
        // emptiness checks itself.
        mTvSure.setBgResource(isEnabled ? R.mipmap.common_round_short_bg : R.drawable.login_disable_bg);
    }

    @OnClick({R.id.tv_find, R.id.iv_find})
    void onFindClick() {
        // The dialog is configured with the current type, the same value that picked the texts in
        // initViews.
        new FindCodeDialog.Builder()
                .setType(mType)
                .build()
                .showDialog( this);
    }

    @OnClick(R.id.tv_sure)
    void onSureClick() {
        String realName = mEtName.getText().toString();
        String code = mEtCode.getText().toString();
        // Text is not trimmed, so a name of a single space passes. The toast shows the field's
        // hint, which initViews set for the current type.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShortToast(mEtName.getHint());
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(mEtCode.getHint());
        } else if (TextUtils.isEmpty(mPhone)) {
            this.bind(realName, code);
        } else {
            if (mType == 2184) {
                CodeActivity.start(this, mPhone, mOpenId, mNickName, mImageUrl, mSex, realName, code);
            } else {
                CodeActivity.start(this, mPhone, mUserId, mOpenId, realName, code);
            }
            finish();
        }
    }

    /**
     * Branches on the same type as initData, so each request uses the fields initData filled for
     * that type.
     */
    private void bind(String realName, String code) {
        if (mType == 2184) {
            this.bindWechat(realName, code);
        } else {
            this.bindAlipay(realName, code);
        }
    }

    /**
     * Posts the stored uid, the open id, the profile fields read in initData and the entered name
     * and code. Only a success callback is set here: it shows the server's msg, returns RESULT_OK
     * to the starter's request code and closes the screen.
     */
    private void bindWechat(String realName, String code) {
        HttpManager.builder()
                .loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "user_bind_wx_new")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("wx_id", mOpenId)
                .dataDeviceKeyParam("wx_nick_name", mNickName)
                .dataDeviceKeyParam("wx_head_image", mImageUrl)
                .dataDeviceKeyParam("wx_sex", mSex)
                .dataDeviceKeyParam("real_name", realName)
                .dataDeviceKeyParam("wx_num", code)
                .onSuccess(object -> {
                    ToastUtils.showShortToast(object.getString("msg"));
                    setResult(Activity.RESULT_OK);
                    finish();
                })
                .post();
    }

    /**
     * Sends the stored uid as member_id and the Intent's uid extra as ali_id, plus the open id and
     * the entered values. Success is handled as in bindWechat.
     */
    private void bindAlipay(String realName, String code) {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user_index.api.php")
                .dataDeviceKeyParam("act", "new_user_bind_ali")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("ali_id", mUserId)
                .dataDeviceKeyParam("ali_openid", mOpenId)
                .dataDeviceKeyParam("ali_real_name", realName)
                .dataDeviceKeyParam("ali_num", code)
                .onSuccess(object -> {
                    ToastUtils.showShortToast(object.getString("msg"));
                    setResult(Activity.RESULT_OK);
                    finish();
                })
                .post();
    }

}
