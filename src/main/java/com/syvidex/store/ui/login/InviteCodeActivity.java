/*
 * Lets a new user confirm or enter an inviter before registering, then registers the phone number
 * and, for the two third-party paths, binds that account. The start overloads put the phone, an
 * InviteTotal and third-party profile values into intent extras, and initData reads them back into
 * fields. mInviteId is the shared state: setInvitePersonInfo sets it, while any edit or scan
 * clears it, so Next first looks up the code (checkCodeRequest) and only calls registerRequest
 * once an inviter id is set. After registration, mType picks bindWechat, bindAlipay or a direct
 * login, and each success path ends by logging in and finishing.
 */
package com.syvidex.store.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.login.InviteMember;
import com.syvidex.store.bean.login.InviteTotal;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.EditTextUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.zxing.CaptureActivity;

/**
 * @Description 邀请码页面
 */
public class InviteCodeActivity extends BaseTitleActivity {

    /**
     * KEY_INVITE carries the serialized InviteTotal, and REQUEST_CODE_QRCODE lets onActivityResult
     * tell the scanner's result apart from other results.
     */
    private static final String KEY_INVITE = "key_invite";
    private static final int REQUEST_CODE_QRCODE = 0x333;

    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.ll_person_info)
    LinearLayout mLlInviteInfo;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_next)
    RoundTextView mTvNext;

    /**
     * Inviter data passed in by start; initViews reads its type and member to fill the screen at
     * launch.
     */
    private InviteTotal mInviteTotal;
    private String mPhone;
    /**
     * One of the three codes set by the start overloads; registerRequest uses it to choose which
     * bind call, if any, follows registration.
     */
    private int mType;
    /**
     * Empty or null means no confirmed inviter, and Next then looks the code up instead of
     * registering; setInvitePersonInfo sets it, and onInviteCodeTextChange and parseResult clear
     * it.
     */
    private String mInviteId;
    /**
     * Sent as relation_type: it is the incoming InviteTotal type at launch and becomes "1" after a
     * successful lookup.
     */
    private String mRelationType;

    //微信/支付宝绑定需要的参数
    private String mUserId;
    /**
     * Sent as wx_id when binding WeChat and as ali_openid when binding Alipay.
     */
    private String mOpenId;
    private String mNickName;
    private String mImageUrl;
    private String mSex;
    private String mRealName;
    /**
     * Sent as wx_num or ali_num, depending on the bind path.
     */
    private String mCode;

    // 登录类型：1911 手机号，4370 支付宝，2184 微信
    public static void start(Context context, String phone, InviteTotal inviteTotal) {
        // The phone path uses only the phone and the inviter, so every third-party value is an
        // empty string.
        start(context, phone, inviteTotal, 1911, "", "", "", "", "", "", "");
    }

    /**
     * The Alipay overload stores uid in mUserId, which is later sent as ali_id; nickname, image
     * and sex stay empty.
     */
    public static void start(Context context, String phone, InviteTotal inviteTotal, String uid, String openId, String realName, String numCode) {
        start(context, phone, inviteTotal, 4370, uid, openId, "", "", "", realName, numCode);
    }

    /**
     * The WeChat overload leaves uid empty and fills the profile fields sent by bindWechat.
     */
    public static void start(Context context, String phone, InviteTotal inviteTotal, String openId, String nickName, String imageUrl, String sex, String realName, String numCode) {
        start(context, phone, inviteTotal, 2184, "", openId, nickName, imageUrl, sex, realName, numCode);
    }

    /**
     * Every extra key here must match a key read in initData, which reads the InviteTotal back
     * with getSerializable.
     */
    private static void start(Context context, String phone, InviteTotal inviteTotal, int type, String uid, String openId, String nickName, String imageUrl, String sex, String realName, String numCode) {
        Intent starter = new Intent(context, InviteCodeActivity.class);
        starter.putExtra("key_phone", phone);
        starter.putExtra(KEY_INVITE, inviteTotal);
        starter.putExtra("key_type", type);
        starter.putExtra("key_uid", uid);
        starter.putExtra("key_wechat_id", openId);
        starter.putExtra("key_nick_name", nickName);
        starter.putExtra("key_image_url", imageUrl);
        starter.putExtra("key_sex", sex);
        starter.putExtra("key_real_name", realName);
        starter.putExtra("key_code", numCode);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // The keys mirror those written in start; a key with no value reads back as null, or as 0
        // for key_type.
        mPhone = bundle.getString("key_phone");
        mType = bundle.getInt("key_type");
        mInviteTotal = (InviteTotal) bundle.getSerializable(KEY_INVITE);

        mUserId = bundle.getString("key_uid");
        mOpenId = bundle.getString("key_wechat_id");
        mNickName = bundle.getString("key_nick_name");
        mImageUrl = bundle.getString("key_image_url");
        mSex = bundle.getString("key_sex");
        mRealName = bundle.getString("key_real_name");
        mCode = bundle.getString("key_code");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setStatusBarDarkFont();
        EditTextUtils.setHintSize(mEtInviteCode);
        // Only type "2" leaves the code field editable and the scan icon visible; any other value
        // locks the field, which shows the given inviter's login name.
        String type = mInviteTotal.getType();
        setInvitePersonInfo(mInviteTotal.getInviteMember(), type);

        boolean isEdit = "2".equals(type);
        mEtInviteCode.setEnabled(isEdit);
        mEtInviteCode.setFocusable(isEdit);
        mEtInviteCode.setFocusableInTouchMode(isEdit);
        // INVISIBLE keeps the icon's space in the layout, so the field does not shift when
        // scanning is disabled.
        mIvScan.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
    }

    private void setInvitePersonInfo(InviteMember member, String relationType) {
        // setText fires onInviteCodeTextChange, which would clear mInviteId and hide the card, so
        // the text must be set before mInviteId is assigned and the card is shown below.
        mEtInviteCode.setText(member.getLoginName());
        // Moves the cursor to the end of the login name; a null login name would throw here.
        mEtInviteCode.setSelection(member.getLoginName().length());
        mRelationType = relationType;
        mInviteId = member.getMemberId();
        Glide.with(this).load(member.getHeaderImage()).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(mIvHeader);
        // Falls back to the login name when the nickname is null or empty.
        mTvName.setText(TextUtils.isEmpty(member.getNickName()) ? member.getLoginName() : member.getNickName());
        mTvLevel.setText(Utils.getPersonTagString(member.getLevel(), member.getAnchor()));
        // Shows the card again after an edit or scan hid it.
        mLlInviteInfo.setVisibility(View.VISIBLE);
    }

    @OnTextChanged(R.id.et_invite_code)
    void onInviteCodeTextChange(CharSequence text) {
        // Only the button's look follows whether the field is empty; onNextClick checks the
        // trimmed text again, so whitespace-only input looks enabled but still shows a toast.
        boolean hasCode = text.length() > 0;
        mTvNext.setBgResource(hasCode ? R.mipmap.common_round_short_bg : R.drawable.login_disable_bg);

        // Any edit after a confirmed inviter, even one character, drops that inviter, so the
        // edited code is looked up again on the next tap of Next.
        if (!TextUtils.isEmpty(mInviteId)) {
            mLlInviteInfo.setVisibility(View.GONE);
            mInviteId = "";
        }
    }

    @OnClick(R.id.iv_scan)
    void onScanClick() {
        // The scanner opens only after camera permission is granted, and its result returns under
        // REQUEST_CODE_QRCODE.
        requestRuntimePermission(Manifest.permission.CAMERA,
                () -> startActivityForResult(new Intent(InviteCodeActivity.this, CaptureActivity.class), REQUEST_CODE_QRCODE));
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // 防止重复点击
        if (ButtonUtils.isFastDoubleClick(-1, 1000)) {
            return;
        }
        // Next works in two steps. For example, typing "abc" and tapping Next only looks the code
        // up; if the lookup succeeds, the card appears and mInviteId is set, and a second tap
        // calls registerRequest.
        if (TextUtils.isEmpty(mInviteId)) {
            String inviteCode = mEtInviteCode.getText().toString().trim();
            if (TextUtils.isEmpty(inviteCode)) {
                // The field's hint doubles as the message for empty or whitespace-only input.
                ToastUtils.showShortToast(mEtInviteCode.getHint());
            } else {
                checkCodeRequest(inviteCode);
            }
            return;
        }
        registerRequest();
    }

    private void registerRequest() {
        // Registers with the selected inviter id, its relation type, the phone and the stored
        // longitude and latitude.
        HttpManager.builder().loader(this)
                .url("/tx_user_index.api.php")
                .dataDeviceKeyParam("act", "sign_in")
                .dataDeviceKeyParam("invite_mid", mInviteId)
                .dataDeviceKeyParam("relation_type", mRelationType)
                .dataDeviceKeyParam("phone", mPhone)
                .dataDeviceKeyParam("lng", SharedPreferencesUtils.getLongitude())
                .dataDeviceKeyParam("lat", SharedPreferencesUtils.getLatitude())
                .onSuccess(object -> {
                    // For the WeChat and Alipay paths, the registration response's data.uid is the
                    // new account id passed to the bind call; the phone path logs in with this
                    // response directly.
                    if (mType == 2184) {
                        bindWechat(object.getJSONObject("data").getString("uid"));
                    } else if (mType == 4370) {
                        bindAlipay(object.getJSONObject("data").getString("uid"));
                    } else {
                        LoginConstant.loginWithoutCatch(object);
                        finish();
                    }
                }).post();
    }

    /**
     * Links the WeChat profile fields to the new uid; login and finish run only in the success
     * callback.
     */
    private void bindWechat(String uid) {
        HttpManager.builder().loader(this)
                .url("/user.api.php")
                .dataDeviceKeyParam("act", "user_bind_wx_new")
                .dataDeviceKeyParam("uid", uid)
                .dataDeviceKeyParam("wx_id", mOpenId)
                .dataDeviceKeyParam("wx_nick_name", mNickName)
                .dataDeviceKeyParam("wx_head_image", mImageUrl)
                .dataDeviceKeyParam("wx_sex", mSex)
                .dataDeviceKeyParam("real_name", mRealName)
                .dataDeviceKeyParam("wx_num", mCode)
                .onSuccess(object -> {
                    LoginConstant.loginWithoutCatch(object);
                    finish();
                }).post();
    }

    /**
     * The new account id is sent as member_id, and the Alipay user id stored by start is sent as
     * ali_id.
     */
    private void bindAlipay(String memberId) {
        HttpManager.builder().loader(this)
                .url("/tx_user_index.api.php")
                .dataDeviceKeyParam("act", "new_user_bind_ali")
                .dataDeviceKeyParam("member_id", memberId)
                .dataDeviceKeyParam("ali_id", mUserId)
                .dataDeviceKeyParam("ali_real_name", mRealName)
                .dataDeviceKeyParam("ali_num", mCode)
                .dataDeviceKeyParam("ali_openid", mOpenId)
                .onSuccess(object -> {
                    LoginConstant.loginWithoutCatch(object);
                    finish();
                }).post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, a cancelled scan, or a null intent are ignored.
        if (requestCode == REQUEST_CODE_QRCODE && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("key_result");
            parseResult(result);
        }
    }

    private void parseResult(String qrResult) {
        Uri uri = Uri.parse(qrResult);
        String type = uri.isHierarchical() ? uri.getQueryParameter("t") : null;
        String data = uri.isHierarchical() ? uri.getQueryParameter("d") : null;
        if ("1".equals(type) && !TextUtils.isEmpty(data)) {
            // Clears the current inviter before the lookup so a failed lookup leaves no stale
            // inviter; the field text changes only if the lookup succeeds.
            mInviteId = "";
            mLlInviteInfo.setVisibility(View.GONE);
            checkCodeRequest(data);
        } else {
            ToastUtils.showShortToast("未发现邀请码");
        }
    }

    /**
     * On success, the card is filled and the relation type is fixed to "1", whatever type came in
     * through start; nothing here changes on failure.
     */
    private void checkCodeRequest(String inviteCode) {
        HttpManager.builder().loader(this).url("/tx_user_index.api.php")
                .dataDeviceKeyParam("act", "get_member_by_login_name")
                .dataDeviceKeyParam("login_name", inviteCode)
                .onSuccess(new SuccessBeanCallback<InviteTotal>() {

                    @Override
                    public void onSuccess(InviteTotal inviteTotal, String message) {
                        setInvitePersonInfo(inviteTotal.getInviteMember(), "1");
                    }

                }).post();
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_CUSTOM_STYLE;
    }
}
