/*
 * Shows commission records grouped by date, mixing title rows (type 0) and record rows (type 1) in
 * one list. Title rows show the group date in a custom typeface. Record rows show the time and
 * formatted commission, and they choose their bottom dividers by comparing their end date with the
 * next item's.
 */
package com.syvidex.store.adapter.my;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.BrokerageItem;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.utils.TypefaceUtil;

public class BrokerageRecordAdapter extends BaseMultiItemQuickAdapter<BrokerageItem, BaseViewHolder> {

    public BrokerageRecordAdapter() {
        // Starts with no data. Items are supplied later, and each item's own type picks one of the
        // layouts registered below.
        super(null);
        addItemType(0, R.layout.item_brokerage_title);
        addItemType(1, R.layout.item_brokerage);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerageItem item) {
        // The branch follows isTop, not the item type, so a top item must be bound into a layout
        // that has a tv_date view.
        if (item.isTop()) {
            helper.setTypeface(R.id.tv_date, TypefaceUtil.getTypeface());
            helper.setText(R.id.tv_date, item.getEndDate());
        } else {
            helper.setText(R.id.tv_date, item.getLiveEndTime());
            String moneyString = TextViewTools.getMoneyString(item.getCommission());
            helper.setText(R.id.tv_money, moneyString);
            // Layout position is used as the index into mData, e.g. row 4 compares its end date
            // with mData[5]. The last row gets neither divider.
            if (helper.getLayoutPosition() < mData.size() - 1) {//不是最后一项
                if (item.getEndDate().equals(mData.get(helper.getLayoutPosition() + 1).getEndDate())) {
                    //与下一项同一日期分组
                    helper.setVisible(R.id.line, true);
                    helper.setGone(R.id.line2, false);
                } else {
                    //下一项属于另一分组，显示分隔线
                    helper.setVisible(R.id.line, false);
                    helper.setGone(R.id.line2, true);
                }
            } else {//最后一项
                helper.setVisible(R.id.line, false);
                helper.setGone(R.id.line2, false);
            }
        }
    }

}
