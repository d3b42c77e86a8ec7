/*
 * Binds usable cash coupons. The amount string is shown with its first character at 55% size, and
 * the coupon message is set in tv_desc.
 */
package com.syvidex.store.adapter.my;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.CashCoupon;

public class CashCouponCurrentAdapter extends BaseQuickAdapter<CashCoupon, BaseViewHolder> {
    public CashCouponCurrentAdapter() {
        super(R.layout.item_cash_coupon_current);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCoupon item) {
        SpannableString spannableString = new SpannableString(item.getMoney());
        // Only character 0 is shrunk, so for an amount like "¥20" just the sign gets smaller. The
        // money string must be non-empty, since the span covers index 0 to 1.
        spannableString.setSpan(new RelativeSizeSpan(0.55f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_amount, spannableString);
        helper.setText(R.id.tv_desc, item.getMsg());
    }


}
