/*
 * Lists shop types with a name and a description. The image's selected state is set on the item
 * whose id equals the id given at construction, and that state decides how the image is drawn.
 */
package com.syvidex.store.adapter.my.apply;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.apply.ApplySelect;

import java.util.List;
import java.util.Objects;

public class ApplyShopTypeSelectAdapter extends BaseQuickAdapter<ApplySelect, BaseViewHolder> {

    private String mSelectId;

    public ApplyShopTypeSelectAdapter(List<ApplySelect> data, String selectId) {
        super(R.layout.item_dialog_apply_shop_type_select, data);
        this.mSelectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplySelect item) {
        helper.setText(R.id.tv, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
        ImageView iv = helper.getView(R.id.iv);
        // Set on every bind, including false, because a recycled ImageView would otherwise keep
        // the selected state from an earlier row.
        iv.setSelected(Objects.equals(item.getId(), mSelectId));
    }
}
