/*
 * Shows shop classification choices. The entry whose id equals the id passed at construction is
 * marked with bold text and a visible check image. mSelectId is assigned only in the constructor,
 * so the marking stays fixed for the adapter's life.
 */
package com.syvidex.store.adapter.my.apply;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.apply.ApplySelect;

import java.util.List;
import java.util.Objects;

public class ApplyShopClassifySelectAdapter extends BaseQuickAdapter<ApplySelect, BaseViewHolder> {

    private String mSelectId;

    public ApplyShopClassifySelectAdapter(List<ApplySelect> data, String selectId) {
        super(R.layout.item_dialog_apply_shop_classify_select, data);
        this.mSelectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplySelect item) {
        TextView tv = helper.getView(R.id.tv);
        // Objects.equals handles null, so a null selectId matches only items whose id is also
        // null.
        boolean selected = Objects.equals(item.getId(), mSelectId);
        tv.setText(item.getName());
        // Both typefaces are set explicitly because a recycled TextView would otherwise keep bold
        // text from an earlier selected row.
        tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        helper.setVisible(R.id.iv, selected);
    }
}
