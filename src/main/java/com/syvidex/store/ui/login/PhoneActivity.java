/*
 * Collects a phone number and an agreement tick, then hands the number to the next login step
 * chosen by the integer type in the launching Intent. The start overloads write that type plus
 * optional uid, open id and profile extras under fixed keys. initData copies them into fields, and
 * onNextClick reads those fields to pick CodeActivity or RealNameInputActivity. The Next button's
 * background follows the typed length, but the real checks run only on click.
 */
package com.syvidex.store.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.EditTextUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

public class PhoneActivity extends BaseTitleActivity {

    @BindView(R.id.et_phone)
    DividerEditText mEtPhone;
    @BindView(R.id.tv_next)
    RoundTextView mTvNext;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    private int mType;
    private String mUid;
    private String mOpenId;
    private String mNickName;
    private String mImageUrl;
    private String mSex;

    /**
     * Only the type is sent, so initData reads every string extra as null. onNextClick then takes
     * the final else branch unless the type is one of the three values it tests.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    public static void start(Context context, String uid, int type) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_uid", uid);
        context.startActivity(intent);
    }

    /**
     * Fixes the type at 4370, which makes onNextClick send uid and open id on to
     * RealNameInputActivity.
     */
    public static void start(Context context, String uid, String openId) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("key_type", 4370);
        intent.putExtra("key_uid", uid);
        intent.putExtra("key_wechat_id", openId);
        context.startActivity(intent);
    }

    /**
     * Fixes the type at 2184, which makes onNextClick pass the open id and the three profile
     * strings to RealNameInputActivity.
     */
    public static void start(Context context, String openId, String nickName, String imageUrl, String sex) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("key_type", 2184);
        intent.putExtra("key_wechat_id", openId);
        intent.putExtra("key_nick_name", nickName);
        intent.putExtra("key_image_url", imageUrl);
        intent.putExtra("key_sex", sex);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);

        // getInt yields 0 when the extra is absent. Since 0 matches none of the tested types, such
        // a launch ends in the plain CodeActivity call.
        mType = bundle.getInt("key_type");
        mUid = bundle.getString("key_uid");
        mOpenId = bundle.getString("key_wechat_id");
        mNickName = bundle.getString("key_nick_name");
        mImageUrl = bundle.getString("key_image_url");
        mSex = bundle.getString("key_sex");
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);

        setStatusBarDarkFont();
        EditTextUtils.setHintSize(mEtPhone);
        // The agreement starts ticked, so Next works on the first valid tap unless the user
        // unticks it.
        mIvSelect.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_CUSTOM_STYLE;
    }

    /**
     * Only the background changes; the view stays clickable, so onNextClick must still validate
     * the number itself.
     */
    @OnTextChanged(R.id.et_phone)
    void onPhoneTextChange(CharSequence charSequence) {
        // a complete number including separators is 13 characters long
        mTvNext.setBgResource(charSequence.length() == 13 ? R.mipmap.common_round_short_bg : R.drawable.login_disable_bg);
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // Returns early when ButtonUtils reports a repeat tap for the arguments -1 and 1000L, so a
        // quick second tap does not route twice.
        if (ButtonUtils.isFastDoubleClick(-1, 1000L)) {
            return;
        }

        String phone = mEtPhone.getNonSeparatorText();

        // Checks run in order, number first and agreement second, so an invalid number is reported
        // even when the box is unticked.
        if (Utils.isNotPhone(phone)) {
            ToastUtils.showShortToast("请填写正确的手机号码");
        } else if (!mIvSelect.isSelected()) {
            ToastUtils.showShortToast(getAgreementToast());
        } else {
            // For example, type 1638 forwards uid and type to CodeActivity, while type 7 falls to
            // the last branch and forwards only phone and type.
            if (mType == 1638) {
                CodeActivity.start(this, phone, mUid, mType);
            } else if (mType == 2184) {
                RealNameInputActivity.start(this, phone, mOpenId, mNickName, mImageUrl, mSex);
            } else if (mType == 4370) {
                RealNameInputActivity.start(this, phone, mUid, mOpenId);
            } else {
                CodeActivity.start(this, phone, mType);
            }
            // Finishing after every successful route removes this screen from the back stack, so
            // Back from the next screen does not return here.
            finish();
        }
    }

    /**
     * Built from the label's current text, so the toast names whatever the layout shows beside the
     * checkbox.
     */
    private String getAgreementToast() {
        return "请阅读并同意" + mTvAgree.getText().toString();
    }

    /**
     * Both the icon and its label flip the same selected state, which onNextClick reads as the
     * agreement flag.
     */
    @OnClick({R.id.iv_select, R.id.tv_select})
    void onSelectClick() {
        boolean selected = mIvSelect.isSelected();
        mIvSelect.setSelected(!selected);
    }

    @OnClick(R.id.tv_agree)
    void onAgreeClick() {
        NormalWebActivity.start(this, "用户条例&隐私政策", "http://mall.store.example//webView.api.php?act=v2_user_agreement");
    }

}
