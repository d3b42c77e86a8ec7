/*
 * Shows a category grid as a flat list of two row kinds, title rows and item rows. The choice
 * between them is made by each MallClassifyItem's item type. A title row shows its divider line
 * unless it is the first row in the list. Item rows show a picture and a name.
 */
package com.syvidex.store.adapter.mall.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallClassifyItem;

public class MallSortItemAdapter extends BaseMultiItemQuickAdapter<MallClassifyItem, BaseViewHolder> {

    public MallSortItemAdapter() {
        // Passing null starts the adapter with no data. Rows are supplied later through the base
        // adapter.
        super(null);
        // 0: title row, 1: item row
        addItemType(0, R.layout.adapter_mall_sort_title);
        addItemType(1, R.layout.adapter_mall_sort_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallClassifyItem item) {

        // Anything other than type 0 is bound as an item row. This path relies on R.id.iv existing
        // in that row's layout.
        if (item.getItemType() == 0) {
            // Both visibility branches are set, because a recycled title holder may last have been
            // bound at position 0.
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.line, false);
            } else {
                helper.setVisible(R.id.line, true);
            }
            helper.setText(R.id.tv, item.getName());
        } else {
            ImageView iv = helper.getView(R.id.iv);
            Glide.with(mContext)
                    .load(item.getPic())
                    .centerCrop()
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51)
                    .into(iv);
            helper.setText(R.id.tv, item.getName());
        }
    }
}
