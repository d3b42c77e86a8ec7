/*
 * Lists cash-out options with exactly one selected row, starting with the first. The adapter is
 * its own item click listener: a click moves the selection and triggers partial refreshes of the
 * old and new rows. convertPayloads handles those refreshes by updating only the selected state.
 * getSelect reads the chosen option's num.
 */
package com.syvidex.store.adapter.my;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.CashOutItem;

import java.util.List;

public class CashOutAdapter extends BaseQuickAdapter<CashOutItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Data index of the selected option, with header rows not counted.
     */
    private int mSelectPosition = 0;

    public CashOutAdapter() {
        super(R.layout.item_cash_out);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashOutItem item) {
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_amount, item.getAmount());
        setSelect(helper);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, CashOutItem item, List<Object> payloads) {
        setSelect(helper);
    }

    private void setSelect(BaseViewHolder helper) {
        // Layout positions include header rows, so the header count is subtracted before comparing
        // with the data index.
        boolean isSelect = helper.getLayoutPosition() - getHeaderLayoutCount() == mSelectPosition;
        helper.itemView.setSelected(isSelect);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position != mSelectPosition) {
            int old = mSelectPosition;
            mSelectPosition = position;
            //刷新旧选中项和新选中项，位置需加上头部数量
            notifyItemChanged(old + getHeaderLayoutCount(), new Bundle());
            notifyItemChanged(mSelectPosition + getHeaderLayoutCount(), new Bundle());
        }
    }

    public String getSelect() {
        if (mSelectPosition < mData.size()) {
            return mData.get(mSelectPosition).getNum();
        }
        // Returns "" when the selection index is past the data, e.g. while the list is empty.
        return "";
    }

}
