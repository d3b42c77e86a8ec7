/*
 * Lets the user switch between two pay methods in a bottom sheet, starting from the method passed
 * in through the builder's customData. Taps move the selection mark and update payType. Confirm
 * writes the choice back into customData and calls onRightClick, while the close icon calls
 * onLeftClick.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.syvidex.store.R;
import com.syvidex.store.view.TextDrawable;

import java.io.Serializable;

public class PayTypeDialog extends BaseDialog {

    /**
     * "1" means the tv_wechat row and "2" the tv_alipay row.
     */
    private String payType = "1";

    @Override
    protected void convertView(View view) {
        TextDrawable tvWeChat = view.findViewById(R.id.tv_wechat);
        TextDrawable tvAlipay = view.findViewById(R.id.tv_alipay);
        // customData must hold at least one element before the dialog is shown; "1" preselects
        // tv_wechat and any other value preselects tv_alipay.
        payType = this.mBuilder.customData[0];
        if ("1".equals(payType)) {
            tvWeChat.setDrawableStart(R.drawable.pay_icon_wechat);
            tvAlipay.setDrawableStart(R.drawable.pay_icon_alipay);
            tvWeChat.setDrawableEnd(R.drawable.coupon_selected);
            tvAlipay.setDrawableEnd(R.drawable.live_relevance_goods_select_normal_img);
        } else {
            tvWeChat.setDrawableStart(R.drawable.pay_icon_wechat);
            tvAlipay.setDrawableStart(R.drawable.pay_icon_alipay);
            tvAlipay.setDrawableEnd(R.drawable.coupon_selected);
            tvWeChat.setDrawableEnd(R.drawable.live_relevance_goods_select_normal_img);
        }
        // Each tap moves the end-side check mark and records the code that confirm will send.
        tvWeChat.setOnClickListener(v -> {
            payType = "1";
            tvWeChat.setDrawableEnd(R.drawable.coupon_selected);
            tvAlipay.setDrawableEnd(R.drawable.live_relevance_goods_select_normal_img);
        });
        tvAlipay.setOnClickListener(v -> {
            payType = "2";
            tvAlipay.setDrawableEnd(R.drawable.coupon_selected);
            tvWeChat.setDrawableEnd(R.drawable.live_relevance_goods_select_normal_img);
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Overwrites customData so the confirm handler reads the choice, e.g. {"2"} after
            // tapping tv_alipay; these codes differ from PayNewDialog, where "1" is the alipay
            // row.
            mBuilder.customData = new String[]{payType};
            onRightClick();
        });
        view.findViewById(R.id.img_closed).setOnClickListener(v -> onLeftClick());
    }

    private static PayTypeDialog newInstance(Builder builder) {
        PayTypeDialog fragment = new PayTypeDialog();
        Bundle bundle = new Bundle();
        // Passed as Serializable through the fragment arguments, so the builder must stay
        // serializable.
        bundle.putSerializable("key_builder", builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {
            // Bottom-aligned sheet, half-dimmed background, slide-in animation.
            setLayoutRes(R.layout.dialog_pay_type).setDimAmount(0.5f).setAnimStyle(R.style.DialogBottomInOutAnim).setGravity(Gravity.BOTTOM);
        }

        @Override
        public PayTypeDialog build() {
            return PayTypeDialog.newInstance(this);
        }

    }

}
