/*
 * Binds each TitleItemBean into a window_adapter_title_item row, setting the title text, icon
 * resource, a count badge and a divider line.
 */
package com.syvidex.store.adapter.window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.window.TitleItemBean;

import java.util.List;

public class GoodsTitleItemAdapter extends BaseQuickAdapter<TitleItemBean, BaseViewHolder> {

    public GoodsTitleItemAdapter(List<TitleItemBean> data) {
        super(R.layout.window_adapter_title_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleItemBean item) {
        helper.setText(R.id.tv, item.getTitle());
        helper.setImageResource(R.id.iv, item.getPicResId());
        // A count of zero hides the badge entirely instead of showing "0".
        if (item.getNumber() == 0) {
            helper.setVisible(R.id.tv_number, false);
        } else {
            // Counts above 99 are capped at the text "99", so 150 displays as 99.
            if (item.getNumber() > 99) {
                helper.setText(R.id.tv_number, "99");
            } else {
                helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
            }
            helper.setVisible(R.id.tv_number, true);
        }
        // The divider is hidden only on the row whose layout position equals the last data index,
        // e.g. position 4 of 5 items.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }

}
