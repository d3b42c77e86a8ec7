/*
 * Renders wallet bill records as list rows and picks the icon, amount sign, amount color and shell
 * icon from the record type. It also hides the divider above the first row. Records of type 2 read
 * as money going out; every other type reads as shells coming in.
 */
package com.syvidex.store.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.wallet.RechargeRecord;

public class BillRecordAdapter extends BaseQuickAdapter<RechargeRecord, BaseViewHolder> {

    public BillRecordAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecord item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_date, item.getCTime());
        // Type 2 shows the price with a minus sign. Any other value, including unknown ones, falls
        // to the income branch and shows the shell count instead.
        if (item.getType() == 2) {
            helper.setImageResource(R.id.iv, R.drawable.bill_icon_cash_out);
            helper.setTextColor(R.id.tv_money, 0xffff4556);
            helper.setText(R.id.tv_money, "-" + item.getPrice());
            // setGone with false sets the shell icon to GONE, so cash-out rows take no space for
            // it.
            helper.setGone(R.id.iv_shell, false);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.bill_icon_in);
            helper.setTextColor(R.id.tv_money, 0xff51c647);
            helper.setText(R.id.tv_money, "+" + item.getShellNum());
            helper.setGone(R.id.iv_shell, true);
        }
        //第一项隐藏顶部线条
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }
}
