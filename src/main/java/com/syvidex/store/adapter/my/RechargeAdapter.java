/*
 * Shows recharge options as a single-select list. The row whose layout position equals
 * selectedPosition gets the highlighted background, and every other row gets a transparent one.
 */
package com.syvidex.store.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.BillItem;

public class RechargeAdapter extends BaseQuickAdapter<BillItem, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made. It is compared
     * with the holder's layout position.
     */
    private int selectedPosition = 0;

    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItem item) {
        helper.setText(R.id.tv_diamond, item.getName());
        helper.setText(R.id.tv_money, item.getPrice());

        // 设置选中状态
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.item_recharge_select);
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.transparent_bg);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // 刷新Adapter
        notifyDataSetChanged();
    }
}
