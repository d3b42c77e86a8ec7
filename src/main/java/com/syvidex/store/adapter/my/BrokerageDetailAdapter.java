/*
 * Renders one commission order per row: buyer avatar and name, order time, quantity, estimated
 * commission, and a settlement status with its own icon and color. Each row also holds a nested
 * vertical list of the order's goods. Each row holder owns its inner RecyclerView and
 * BrokerageDetailItemAdapter, built once when the holder is created. Binding only swaps the inner
 * data, so recycled rows reuse them. Taps on the status area are reported through the base
 * adapter's item-child click listener.
 */
package com.syvidex.store.adapter.my;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.BrokerageDetail;

public class BrokerageDetailAdapter extends BaseQuickAdapter<BrokerageDetail, BrokerageDetailAdapter.ViewVH> {

    public BrokerageDetailAdapter() {
        super(R.layout.item_brokerage_detail);
    }

    @Override
    protected void convert(ViewVH helper, BrokerageDetail item) {
        ImageView iv = helper.getView(R.id.iv);
        // The placeholder shows while the avatar loads, and centerCrop scales the image to fill
        // the view and crops the overflow.
        Glide.with(iv.getContext()).load(item.getHeadImage())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(iv);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_content, "下单时间：" + item.getPayTime());
        helper.setText(R.id.tv_buy_number, "购买数量：" + item.getAllItemNum());
        String money = "预估佣金：¥" + item.getAllLiveCommission();
        SpannableString liveCommission = new SpannableString(money);
        // In "预估佣金：¥" the yen sign is character index 5, so the span 5..6 shrinks only that sign
        // to 80% of the text size, ahead of the amount.
        liveCommission.setSpan(new RelativeSizeSpan(0.8f), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_money, liveCommission);
        helper.setText(R.id.tv_reason, item.getToAccountMsg());
        // Status 0 and 1 have their own look. Every other value, including unknown codes, is shown
        // with the failure icon and color.
        if (item.getToAccountStatus() == 0) {
            //等待中
            helper.setImageResource(R.id.iv_reason, R.drawable.reason_icon_wait);
            helper.setTextColor(R.id.tv_reason, 0xffffac00);
        } else if (item.getToAccountStatus() == 1) {
            //成功
            helper.setImageResource(R.id.iv_reason, R.drawable.reason_icon_ok);
            helper.setTextColor(R.id.tv_reason, 0xff51c647);
        } else {
            //失败
            helper.setImageResource(R.id.iv_reason, R.drawable.reason_icon_fail);
            helper.setTextColor(R.id.tv_reason, 0xffff4556);
        }
        // Replaces the nested list with this order's goods on every bind, so a recycled holder
        // never keeps the previous order's items.
        helper.mAdapter.replaceData(item.getItems());

        // Registers ll_reason for child clicks. What happens on the tap is up to the
        // OnItemChildClickListener the caller sets on this adapter.
        helper.addOnClickListener(R.id.ll_reason);
    }

    /**
     * Holder that wires its nested list and layout manager once per row view, so each bind only
     * needs to replace the inner adapter's data.
     */
    static class ViewVH extends BaseViewHolder {

        RecyclerView rv;
        BrokerageDetailItemAdapter mAdapter;

        public ViewVH(View view) {
            super(view);
            rv = view.findViewById(R.id.rv);
            mAdapter = new BrokerageDetailItemAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
            rv.setLayoutManager(manager);
            rv.setAdapter(mAdapter);
        }
    }
}
