/*
 * Shows a bottom sheet for choosing a payment method, with the order amount, a WeChat option that
 * starts selected and an Alipay option shown only on request. The settings travel in a Builder
 * stored in the fragment arguments, and convertView reads them back through the inherited mBuilder
 * to fill the views. The pay button looks for an OnPayClickListener on the host activity and then
 * on the parent fragment, reports the WeChat choice and the order id, and closes the dialog.
 */
package com.syvidex.store.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.Utils;

/**
 * <p>Description 支付方式选择dialog</p>
 */
public class PayMethodSelectDialog extends BaseDialog {

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_tip)
    LinearLayout mLlTip;
    @BindView(R.id.iv_wechat_select)
    ImageView mIvWechatSelect;
    @BindView(R.id.iv_alipay_select)
    ImageView mIvAlipaySelect;
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.view_line_alipay)
    View mViewLineAliPay;

    /**
     * putSerializable requires the Builder to be Serializable, and storing it in the arguments
     * Bundle keeps it when the fragment is re-created.
     */
    private static PayMethodSelectDialog newInstance(PayMethodSelectDialog.Builder builder) {
        PayMethodSelectDialog dialog = new PayMethodSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);
        PayMethodSelectDialog.Builder builder = (PayMethodSelectDialog.Builder) mBuilder;
        mIvWechatSelect.setSelected(true);
        // Only the first character of the formatted amount, span 0 to 1, is drawn at 68% of the
        // text size.
        String amount = Utils.getString(R.string.dialog_pay_method_select_amount_prefix, builder.amount);
        SpannableString amountStr = new SpannableString(amount);
        amountStr.setSpan(new RelativeSizeSpan(0.68f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAmount.setText(amountStr);
        // The Alipay row and its divider always share the same visibility.
        mLlAlipay.setVisibility(builder.showAlipay ? View.VISIBLE : View.GONE);
        mViewLineAliPay.setVisibility(!builder.showAlipay ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.ll_wechat)
    void onWechatClick() {
        // The two selection images act as a radio pair; tapping the option that is already
        // selected changes nothing.
        if (!mIvWechatSelect.isSelected()) {
            mIvWechatSelect.setSelected(true);
            mIvAlipaySelect.setSelected(false);
        }
    }

    @OnClick(R.id.ll_alipay)
    void onAlipayClick() {
        if (!mIvAlipaySelect.isSelected()) {
            mIvAlipaySelect.setSelected(true);
            mIvWechatSelect.setSelected(false);
        }
    }

    @OnClick(R.id.tv_pay)
    void onPayClick() {
        // Taps that ButtonUtils treats as a fast double click are ignored.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        OnPayClickListener onPayClickListener = null;
        // The listener is taken from the host, not from the Builder; if neither the activity nor
        // the parent fragment implements OnPayClickListener, the tap is ignored and the dialog
        // stays open.
        if (getActivity() != null && getActivity() instanceof OnPayClickListener) {
            onPayClickListener = (OnPayClickListener) getActivity();
        } else if (getParentFragment() != null && getParentFragment() instanceof OnPayClickListener) {
            onPayClickListener = (OnPayClickListener) getParentFragment();
        } else {
            return;
        }
        String orderId = ((Builder) mBuilder).orderId;
        // isWechat is true when the WeChat image is selected and false when Alipay is chosen.
        onPayClickListener.onPayClick(mIvWechatSelect.isSelected(), orderId);
        dismiss();
    }

    public static class Builder extends BaseDialog.Builder<PayMethodSelectDialog.Builder> {

        /**
         * Empty-string defaults keep the formatted amount and the reported order id non-null when
         * their setters are not called.
         */
        String amount = "";
        String orderId = "";
        boolean showTip = false;
        boolean showAlipay = false;

        /**
         * Defaults for every instance: the layout, bottom gravity, no background dim and the
         * bottom slide animation.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_pay_method_select)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0f)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setOnPayClickListener(OnPayClickListener onPayClickListener) {
            return this;
        }

        public PayMethodSelectDialog.Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public PayMethodSelectDialog.Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public PayMethodSelectDialog.Builder setShowTip(boolean showTip) {
            this.showTip = showTip;
            return this;
        }

        public PayMethodSelectDialog.Builder setShowAlipay(boolean showAlipay) {
            this.showAlipay = showAlipay;
            return this;
        }

        @Override
        public PayMethodSelectDialog build() {
            return PayMethodSelectDialog.newInstance(this);
        }
    }

    public interface OnPayClickListener {
        void onPayClick(boolean isWechat, String orderId);
    }
}
