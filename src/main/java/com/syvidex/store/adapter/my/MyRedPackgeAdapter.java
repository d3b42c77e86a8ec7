/*
 * Binds red packet records to rows. Title and date are copied as they are. The record's type picks
 * the amount's sign and color, and whether the icon is a fixed drawable or the record's head image
 * loaded through Glide. The divider line is hidden on the first row only.
 */
package com.syvidex.store.adapter.my;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.wallet.RedPackgeRecord;

/**
 * 我的红包
 */
public class MyRedPackgeAdapter extends BaseQuickAdapter<RedPackgeRecord, BaseViewHolder> {

    public MyRedPackgeAdapter() {
        super(R.layout.item_redpackge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackgeRecord item) {
        ImageView iv = helper.getView(R.id.iv);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getCTime());
        // Clears any Glide request still pending on this recycled ImageView first. Without this, a
        // head image from an earlier bind could finish loading and overwrite the fixed icon set
        // for types 2 and 3.
        Glide.with(iv.getContext()).clear(iv);
        // Type 2 shows the amount in red with a minus sign. Type 3 and every other type show it in
        // green with a plus sign. Only types other than 2 and 3 load the head image.
        if (item.getType() == 2) {
            helper.setTextColor(R.id.tv_money, 0xFFFF4556);
            helper.setText(R.id.tv_money, "-" + item.getPrice());
            iv.setImageResource(R.drawable.bill_icon_cash_out);
        } else if (item.getType() == 3) {
            helper.setTextColor(R.id.tv_money, 0xFF51C647);
            helper.setText(R.id.tv_money, "+" + item.getPrice());
            iv.setImageResource(R.drawable.bill_icon_in);
        } else {
            helper.setTextColor(R.id.tv_money, 0xFF51C647);
            helper.setText(R.id.tv_money, "+" + item.getPrice());
            Glide.with(iv.getContext())
                    .load(item.getHeadImage())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(iv);
        }
        // Both branches set visibility explicitly because the holder is reused, so a divider
        // hidden for row 0 must be shown again when the holder is bound to a later row.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }
}
