/*
 * Renders one purchased goods line inside a commission order's nested list. Each line shows the
 * product image, name, estimated commission with a shrunk currency sign, and the quantity prefixed
 * with x.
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
import com.syvidex.store.bean.my.BrokerageDetailItem;

public class BrokerageDetailItemAdapter extends BaseQuickAdapter<BrokerageDetailItem, BaseViewHolder> {

    public BrokerageDetailItemAdapter() {
        super(R.layout.item_brokerage_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerageDetailItem item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(iv.getContext()).load(item.getPic())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(iv);
        helper.setText(R.id.tv_name, item.getGoodsName());
        String money = "预估佣金：¥" + item.getLiveCommission();
        SpannableString liveCommission = new SpannableString(money);
        // As in the order rows, index 5 is the yen sign after the four-character label and
        // full-width colon, so only that sign is drawn at 0.8 size.
        liveCommission.setSpan(new RelativeSizeSpan(0.8f), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_content, liveCommission);
        // The quantity is shown after a literal x, e.g. a num of 3 displays as "x3".
        helper.setText(R.id.tv_number, "x" + item.getNum());
    }
}
