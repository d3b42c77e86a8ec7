/*
 * Binds 音符 ledger entries: the title and time, then a signed amount whose color and icon depend on
 * the entry type. The divider is hidden on the first row.
 */
package com.syvidex.store.adapter.my;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.wallet.DiamondRecord;

/**
 * 音符
 */
public class MyDiamondAdapter extends BaseQuickAdapter<DiamondRecord, BaseViewHolder> {
    public MyDiamondAdapter() {
        super(R.layout.item_diamond_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiamondRecord item) {
        ImageView iv = helper.getView(R.id.iv);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getCTime());
        // Only type 2 counts as incoming and shows green with "+" and the recharge icon. Every
        // other type shows as spending, in red with "-" and the entry's head image.
        if (item.getType() == 2) { //充值
            helper.setTextColor(R.id.tv_money, 0xFF51C647);
            helper.setTextColor(R.id.tv_unit, 0xFF51C647);
            helper.setText(R.id.tv_money, "+" + item.getDiamondNum());
            // Loading through Glide in both branches, rather than with setImageResource, lets
            // Glide replace any pending head-image request on a recycled view.
            Glide.with(iv.getContext()).load(R.drawable.record_icon_recharge).into(iv);
        } else {
            helper.setTextColor(R.id.tv_money, 0xFFFF4556);
            helper.setTextColor(R.id.tv_unit, 0xFFFF4556);
            helper.setText(R.id.tv_money, "-" + item.getDiamondNum());
            Glide.with(iv.getContext()).load(item.getHeadImage())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(iv);
        }
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }
}
