/*
 * Binds a category list in which one row is highlighted as selected. The selected row is shown
 * with bold orange text and an indicator line, and every other row gets normal black text with no
 * line. The selection is just an index compared against each row's layout position.
 */
package com.syvidex.store.adapter.mall.home;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallClassify;

public class MallSortListAdapter extends BaseQuickAdapter<MallClassify, BaseViewHolder> {

    /**
     * The selection defaults to the first row. The field is never checked against the item count,
     * so an index outside the list simply highlights nothing.
     */
    private int selectPosition = 0;

    public MallSortListAdapter() {
        super(R.layout.adapter_mall_sort_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallClassify item) {

        helper.setText(R.id.tv, item.getName());

        if (selectPosition == helper.getLayoutPosition()) {
            helper.setTypeface(R.id.tv, Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setVisible(R.id.iv_line, true);
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.orange));
        } else {
            helper.setTypeface(R.id.tv, Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.black));
            helper.setVisible(R.id.iv_line, false);
        }

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * This only stores the index. Rows already on screen keep their old style until the caller
     * notifies the adapter to rebind them.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
