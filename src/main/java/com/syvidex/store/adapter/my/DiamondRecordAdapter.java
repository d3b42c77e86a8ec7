/*
 * Binds recharge records to rows of item_diamond_recharge_record. Each row shows the amount with
 * the 音符 suffix, the pay time, the price, an icon chosen by pay type, and a divider that is hidden
 * on the first row.
 */
package com.syvidex.store.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.DiamondRecord;

/**
 * 音符充值记录
 */
public class DiamondRecordAdapter extends BaseQuickAdapter<DiamondRecord, BaseViewHolder> {

    public DiamondRecordAdapter() {
        super(R.layout.item_diamond_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiamondRecord item) {
        helper.setText(R.id.tv_title, item.getDiamondNum() + "音符");
        helper.setText(R.id.tv_date, item.getPayTime());
        helper.setText(R.id.tv_money, item.getPrice());
        // Pay types 1 and 2 each get their own icon; any other value, including 0, falls through
        // to record_apple.
        if (item.getPayType() == 1) {
            helper.setImageResource(R.id.iv, R.drawable.record_wechat);
        } else if (item.getPayType() == 2) {
            helper.setImageResource(R.id.iv, R.drawable.record_alipay);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.record_apple);
        }
        // Hiding the line on position 0 leaves dividers only between rows. Both branches are set
        // because a recycled holder keeps its last visibility.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }
}
