/*
 * Flat variant of the commission record list with no title rows: every item uses the record
 * layout. The divider choice depends on whether the next item shares the same end date.
 */
package com.syvidex.store.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.BrokerageItem;
import com.syvidex.store.utils.TextViewTools;

public class BrokerageRecordAdapter2 extends BaseQuickAdapter<BrokerageItem, BaseViewHolder> {

    public BrokerageRecordAdapter2() {
        super(R.layout.item_brokerage);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerageItem item) {
        helper.setText(R.id.tv_date, item.getLiveEndTime());
        String moneyString = TextViewTools.getMoneyString(item.getCommission());
        helper.setText(R.id.tv_money, moneyString);
        // Example: if items 2 and 3 end on the same date, row 2 shows line and hides line2. If
        // item 3's date differs, row 2 hides line and shows line2 instead.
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
