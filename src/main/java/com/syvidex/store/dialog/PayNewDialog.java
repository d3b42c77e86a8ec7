/*
 * Shows a bottom-sheet payment picker with an amount, three pay-method rows and, for non-recharge
 * orders, an optional countdown that closes the dialog when it reaches zero. The Builder carries
 * the amounts and flags. convertView reads them once, sets up the rows and click handlers, and
 * keeps the chosen method in payType. Confirm writes that choice into the builder's customData
 * before calling onRightClick, so whoever handles that click reads the method from there.
 * onDismiss stops the countdown so it cannot fire after the dialog is gone.
 */
package com.syvidex.store.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvidex.store.R;

import java.io.Serializable;

public class PayNewDialog extends BaseDialog {

    private TextView tvMoney;
    /**
     * Created only when a countdown is shown; onDismiss cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Selected method code: 0 for the ll_wechat row, 1 for ll_alipay, 2 for the vip card row.
     */
    private int payType = 0;

    @Override
    protected void convertView(View view) {
        Builder mBuilder = (Builder) this.mBuilder;
        tvMoney = view.findViewById(R.id.tv_money);
        TextView tvTime = view.findViewById(R.id.tv_time);

        ImageView ivWechatCheck = view.findViewById(R.id.iv_wechat_check);
        ImageView ivAlipayCheck = view.findViewById(R.id.iv_alipay_check);
        ImageView ivVipCardCheck = view.findViewById(R.id.iv_vip_card_check);
        tvMoney.setText(this.mBuilder.title);
        // Recharge mode hides the vip card row and the countdown and shows the recharge tip
        // instead.
        if (mBuilder.isRecharge) {
            view.findViewById(R.id.layout_vip_card).setVisibility(View.GONE);
            view.findViewById(R.id.ll_recharge_tip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_time).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ll_recharge_tip).setVisibility(View.GONE);
            // The card row appears only when both the card amount and the card price are
            // non-empty; it then marks the card as chosen and shows its price.
            if(!TextUtils.isEmpty(mBuilder.vipCardMoney) && !TextUtils.isEmpty(mBuilder.vipPrice)) {
                view.findViewById(R.id.layout_vip_card).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_vip_card_money)).setText(mBuilder.vipCardMoney);
                tvMoney.setText(mBuilder.vipPrice);
                payType = 2;
                ivVipCardCheck.setImageResource(R.drawable.coupon_selected);
                ivWechatCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
                ivAlipayCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
            } else {
                view.findViewById(R.id.layout_vip_card).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.mBuilder.message)) {
                view.findViewById(R.id.ll_time).setVisibility(View.INVISIBLE);
            } else {
                // message holds the countdown length in whole seconds; a non-numeric string makes
                // parseInt throw here.
                int time = Integer.parseInt(this.mBuilder.message);
                view.findViewById(R.id.ll_time).setVisibility(View.VISIBLE);
                // Ticks once a second for time seconds, e.g. "90" gives a 90,000 ms timer.
                countDownTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds the remaining time up to whole seconds, e.g. 89,400 ms gives 89 +
                        // 1 = 90, shown as "01:30".
                        millisUntilFinished = millisUntilFinished / 1000 + 1;
                        tvTime.setText(String.format("%s:%s", getTimeStr(millisUntilFinished / 60), getTimeStr(millisUntilFinished % 60)));
                    }

                    @Override
                    public void onFinish() {
                        // Running out of time closes the dialog.
                        dismiss();
                    }
                };
                countDownTimer.start();
            }
        }

        // Whatever the branches above chose, the dialog opens with the ll_wechat row marked and
        // the normal amount shown.
        payType = 0;
        tvMoney.setText(this.mBuilder.title);
        ivWechatCheck.setImageResource(R.drawable.coupon_selected);
        ivAlipayCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
        ivVipCardCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);

        view.findViewById(R.id.ll_wechat).setOnClickListener(v -> {
            payType = 0;
            tvMoney.setText(this.mBuilder.title);
            ivWechatCheck.setImageResource(R.drawable.coupon_selected);
            ivAlipayCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
            ivVipCardCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
        });
        view.findViewById(R.id.ll_alipay).setOnClickListener(v -> {
            payType = 1;
            tvMoney.setText(this.mBuilder.title);
            ivAlipayCheck.setImageResource(R.drawable.coupon_selected);
            ivWechatCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
            ivVipCardCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
        });

        // Choosing the card shows the card price in place of the normal amount; the other two rows
        // switch it back to title.
        view.findViewById(R.id.layout_vip_card).setOnClickListener(v -> {
            payType = 2;
            tvMoney.setText(mBuilder.vipPrice);
            ivVipCardCheck.setImageResource(R.drawable.coupon_selected);
            ivWechatCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
            ivAlipayCheck.setImageResource(R.drawable.live_relevance_goods_select_normal_img);
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Passes the choice out as a one-element string array, e.g. payType 2 becomes {"2"}.
            this.mBuilder.customData = new String[]{payType + ""};
            onRightClick();
        });
        view.findViewById(R.id.img_closed).setOnClickListener(v -> onLeftClick());
    }

    /**
     * Replaces the normal amount both in the builder and on screen; tvMoney exists only after
     * convertView, so call this once the view is built.
     */
    public void setVipCardMoney(String orderTotal) {
        this.mBuilder.title = orderTotal;
        tvMoney.setText(orderTotal);
    }

    /**
     * Pads to two digits for the clock, e.g. 5 gives "05" and 42 stays "42".
     */
    private String getTimeStr(long time) {
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The timer is null when no countdown was set up; cancelling keeps onFinish from calling
        // dismiss on a closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDismiss(dialog);
    }

    private static PayNewDialog newInstance(Builder builder) {
        PayNewDialog fragment = new PayNewDialog();
        Bundle bundle = new Bundle();
        // The builder travels in the fragment arguments, so it and every value it holds must be
        // Serializable.
        bundle.putSerializable("key_builder", builder);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * When true, the vip card row and the countdown are hidden and the recharge tip is shown.
         */
        boolean isRecharge = false;
        private String vipCardMoney;
        private String vipPrice;

        public Builder() {
            // Bottom-aligned sheet with a half-dimmed background and a bottom slide animation.
            setLayoutRes(R.layout.dialog_pay_new).setDimAmount(0.5f).setAnimStyle(R.style.DialogBottomInOutAnim).setGravity(Gravity.BOTTOM);
        }

        /**
         * Both values must be non-empty for the card row to show; vipCardMoney labels the card and
         * vipPrice becomes the amount when the card is chosen.
         */
        public Builder setLadyVip(String vipCardMoney, String vipPrice) {
            this.vipCardMoney = vipCardMoney;
            this.vipPrice = vipPrice;
            return this;
        }

        public Builder setIsRecharge(boolean isRecharge) {
            this.isRecharge = isRecharge;
            return this;
        }

        @Override
        public PayNewDialog build() {
            return PayNewDialog.newInstance(this);
        }
    }
}
