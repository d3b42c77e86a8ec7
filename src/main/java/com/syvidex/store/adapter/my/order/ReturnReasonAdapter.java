/*
 * Lists return reasons as rows showing the reason name, a selected or normal icon taken from
 * isChecked, and a divider. The adapter only reads the checked flag and never changes it. To
 * change a selection, update the flag in the data and rebind the rows.
 */
package com.syvidex.store.adapter.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.ReturnMoneyBean;

public class ReturnReasonAdapter extends BaseQuickAdapter<ReturnMoneyBean.ReturnReasonBeanX.ReturnReasonBean, ReturnReasonAdapter.GoodsVH> {
    public ReturnReasonAdapter() {
        super(R.layout.adapter_reason_item);
    }

    @Override
    protected void convert(final GoodsVH helper, ReturnMoneyBean.ReturnReasonBeanX.ReturnReasonBean item) {

        helper.textTitle.setText(item.getName());


        // Hides the divider under the last row only, so with 4 reasons the row at position 3 has
        // no line. Because this is decided at bind time, a row that stops being last shows its
        // line again only after a rebind.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.line.setVisibility(View.GONE);
        } else {
            helper.line.setVisibility(View.VISIBLE);
        }

        if (item.isChecked()) {
            helper.img_icon.setImageResource(R.drawable.choice_selected);
        } else {
            helper.img_icon.setImageResource(R.drawable.choice_normal);
        }

    }

    class GoodsVH extends BaseViewHolder {

        View line;
        TextView textTitle;
        ImageView img_icon;

        public GoodsVH(View view) {
            super(view);

            img_icon = (ImageView) view.findViewById(R.id.img_icon);
            line = (View) view.findViewById(R.id.line);
            textTitle = (TextView) view.findViewById(R.id.text_title);
        }
    }
}
