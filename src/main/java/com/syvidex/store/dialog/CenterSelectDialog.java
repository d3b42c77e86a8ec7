/*
 * Shows a centered prompt dialog whose image, title, message and two button labels all come from
 * one of eleven fixed layouts, chosen by an integer type. A Builder holds the type and an extra
 * agreement string. newInstance stores the Builder in the fragment arguments, and convertView
 * reads it back as mBuilder to fill the bound views. A button tap is forwarded with the builder's
 * id to the hosting activity and to the parent fragment, each only if it implements the matching
 * listener interface, and then the dialog dismisses itself.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;

import java.io.Serializable;

public class CenterSelectDialog extends BaseDialog {

    /**
     * Each TYPE_ constant is an index into the five parallel arrays below, so the constants must
     * stay within 0 to 10 and follow the same order as the array entries.
     */
    public static final int TYPE_LOCATION = 0;
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_BIND_PHONE = 2;
    public static final int TYPE_REAL_NAME = 3;
    public static final int TYPE_BIND_INVITE = 4;
    public static final int TYPE_BIND_WECHAT = 5;
    public static final int TYPE_PERFECT_WECHAT = 6;
    public static final int TYPE_APPLY_SHOP = 7;
    public static final int TYPE_TASK_CASHOUT_BIND_WECHAT = 8;
    public static final int TYPE_BIND = 9;
    public static final int TYPE_Insufficient_Balance = 10;

    /**
     * Every array holds eleven entries, one per type in TYPE_ order. Entries 5, 6 and 8 share the
     * same image.
     */
    private static final int[] IMAGES = {R.drawable.dialog_center_select_location_img
            , R.drawable.dialog_center_select_notification_img
            , R.drawable.dialog_center_select_bind_phone_img
            , R.drawable.dialog_center_select_real_name_img
            , R.drawable.dialog_center_select_bind_invite_img
            , R.drawable.dialog_center_select_wechat_img
            , R.drawable.dialog_center_select_wechat_img
            , R.drawable.dialog_center_select_apply_shop_img
            , R.drawable.dialog_center_select_wechat_img
            , R.drawable.dialog_center_select_bind_img
            , R.drawable.insufficient_balance
    };
    private static final String[] TITLES = {"开启地理定位", "开启消息通知"
            , "绑定手机", "实名认证", "绑定邀请人", "绑定微信", "完善微信资料", "店铺申请入驻"
            , "绑定微信", "绑定账号", "当前余额不足"
    };
    private static final String[] CONTENTS = {"您需要开启位置定位授权方可使用完整版的相应功能，建议您理解开启。"
            , "不再错过你特别关系的重要通知\n每天都有干货推荐~"
            , "为了您的账号安全请绑定手机\n手机绑定后可使用验证码快速登录"
            , "应国家相应法律法规要求\n当前需要您完成实名认证后可操作"
            , "您还没有绑定邀请人\n绑定后可解锁更多福利~"
            , "您还没有绑定微信\n绑定后可即时获取佣金收入哦~"
            , "您还没有完善您的微信资料\n微信资料完善后才可收到佣金哦~"
            , "请认真并仔细阅读《示例商店平台店铺服务及协议》，点击下方同意，即表示您已阅读并同意我的条款"
            , "您还没有绑定微信\n绑定后可即时获取佣金收入哦~"
            , "佣金只有绑定微信账号后\n才可到账呢，快快绑定吧～"
            , "使用女神团购卡支付更有低至5折优惠，更有多项权益获取～"
    };
    private static final String[] DONE = {"前往设置", "去开启", "绑定手机", "实名认证", "绑定邀请人"
            , "绑定微信", "完善微信资料", "同意", "绑定微信", "立即绑定", "立即开通"
    };
    private static final String[] LATER = {"以后再说", "以后再说", "以后再说", "以后再说", "以后再说"
            , "以后再说", "以后再说", "以后再说", "以后再说", "以后再说", "微信支付"
    };

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    ETextView mTvContent;
    @BindView(R.id.tv_done)
    TextView mTvDone;
    @BindView(R.id.tv_later)
    TextView mTvLater;

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * Stays -1 unless setType is called. convertView indexes the arrays with this value, so a
         * type must be set before the dialog is shown.
         */
        int type = -1;
        /**
         * For TYPE_APPLY_SHOP this value is handed to NormalWebActivity when the message is
         * tapped. For TYPE_Insufficient_Balance a non-empty value replaces the default message
         * text.
         */
        String agreement = "";

        public Builder() {
            setLayoutRes(R.layout.dialog_center_select)
                    .setWidthDimen(R.dimen.dp_269)
                    .setDimAmount(0.5F)
                    .setCanceledOnTouchOutside(false);
        }

        public Builder setType(int type) {
            // Rejects anything outside 0..10, which are the only valid indexes into the
            // eleven-entry arrays.
            if (type < 0 || type > 10) {
                throw new IllegalArgumentException("invalid type");
            }
            this.type = type;
            return this;
        }

        public Builder setAgreement(String agreement) {
            this.agreement = agreement;
            return this;
        }

        @Override
        public CenterSelectDialog build() {
            return CenterSelectDialog.newInstance(this);
        }

        public Builder setOnDoneClickListener(OnDoneClickListener listener) {
            return this;
        }

        public Builder setOnLaterClickListener(OnLaterClickListener listener) {
            return this;
        }
    }

    public interface OnLaterClickListener {
        void onLaterClick(int id);
    }

    public interface OnDoneClickListener {
        void onDoneClick(int id);
    }

    /**
     * The builder is kept in the fragment arguments under key_builder rather than in a field, so
     * it stays with the fragment when the framework recreates it.
     */
    private static CenterSelectDialog newInstance(Builder builder) {
        CenterSelectDialog dialog = new CenterSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        Builder mBuilder = (Builder) this.mBuilder;
        final int type = mBuilder.type;

        // Only the shop and balance types change the image and close icon. Shop makes the image
        // 72dp square and hides the close icon. Balance makes it 50dp square with no top margin
        // and shows the close icon. All other types keep the layout's image size and hide the
        // close icon.
        if (type == TYPE_APPLY_SHOP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIv.getLayoutParams();
            layoutParams.height = layoutParams.width = Utils.getDimensionPixelSize(R.dimen.dp_72);
            layoutParams.bottomMargin = Utils.getDimensionPixelSize(R.dimen.dp_4);
            mIv.setLayoutParams(layoutParams);
            mIvClose.setVisibility(View.GONE);
        } else if (type == TYPE_Insufficient_Balance) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIv.getLayoutParams();
            layoutParams.height = layoutParams.width = Utils.getDimensionPixelSize(R.dimen.dp_50);
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = Utils.getDimensionPixelSize(R.dimen.dp_8);
            mIv.setLayoutParams(layoutParams);
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }

        mIv.setImageResource(IMAGES[type]);
        // The tint is applied to the drawable that was just set, so every type's image shows in
        // the orange color.
        mIv.getDrawable().setTint(getResources().getColor(R.color.orange));
        mTvTitle.setText(TITLES[type]);
        if (type == TYPE_APPLY_SHOP) {
            String content = CONTENTS[type];
            // highlight the agreement title including its surrounding brackets
            int start = content.indexOf("《");
            int end = content.indexOf("》");
            SpannableString spannable = new SpannableString(content);
            spannable.setSpan(
                    new ForegroundColorSpan(0xFF4E93F2)
                    , start
                    , end + 1
                    , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvContent.setCustomText(spannable);
            // Tapping anywhere in the message, not just the highlighted title, opens the page with
            // a fixed title and the builder's agreement value.
            mTvContent.setOnClickListener(v -> NormalWebActivity.start(getContext(), "店铺服务协议", mBuilder.agreement));
        } else if (type == TYPE_Insufficient_Balance) {
            // An empty or null agreement falls back to the fixed text for this type.
            if (TextUtils.isEmpty(mBuilder.agreement)) {
                mTvContent.setCustomText(CONTENTS[type]);
            } else {
                mTvContent.setCustomText(mBuilder.agreement);
            }
        } else {
            mTvContent.setCustomText(CONTENTS[type]);
        }
        mTvDone.setText(DONE[type]);
        mTvLater.setText(LATER[type]);
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        if (getActivity() != null && getActivity() instanceof OnDoneClickListener) {
            ((OnDoneClickListener) getActivity()).onDoneClick(mBuilder.id);
        }
        if (getParentFragment() != null && getParentFragment() instanceof OnDoneClickListener) {
            ((OnDoneClickListener) getParentFragment()).onDoneClick(mBuilder.id);
        }
        dismiss();
    }

    @OnClick(R.id.tv_later)
    void onLaterClick() {
        if (getActivity() != null && getActivity() instanceof OnLaterClickListener) {
            ((OnLaterClickListener) getActivity()).onLaterClick(mBuilder.id);
        }
        if (getParentFragment() != null && getParentFragment() instanceof OnLaterClickListener) {
            ((OnLaterClickListener) getParentFragment()).onLaterClick(mBuilder.id);
        }

        dismiss();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        onLeftClick();
    }
}
