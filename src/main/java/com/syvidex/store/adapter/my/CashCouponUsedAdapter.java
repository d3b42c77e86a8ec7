/*
 * Binds used cash coupons with the same shrunk-first-character amount as the current list. Each
 * row also shows the coupon name, time and a header image loaded through Glide.
 */
package com.syvidex.store.adapter.my;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.CashCoupon;

public class CashCouponUsedAdapter extends BaseQuickAdapter<CashCoupon, BaseViewHolder> {

    public CashCouponUsedAdapter() {
        super(R.layout.item_cash_coupon_used);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCoupon item) {
        SpannableString spannableString = new SpannableString(item.getMoney());
        // Uses the same 55% span on character 0 as the current-coupon rows, so amounts on both
        // tabs render alike.
        spannableString.setSpan(new RelativeSizeSpan(0.55f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_amount, spannableString);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getTime());
        ImageView iv = helper.getView(R.id.iv_header);
        // The default image shows while loading and also when the load fails, so the header view
        // always ends up with a picture.
        Glide.with(mContext).load(item.getImage())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(iv);
    }

}
