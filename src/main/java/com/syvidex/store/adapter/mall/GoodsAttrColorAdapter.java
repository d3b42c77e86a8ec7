/*
 * Shows DetailsBean options as text chips. Chips with stock above zero get the selected or normal
 * style according to their position, and chips with zero or less always get the gray style with a
 * fixed literal text colour.
 */
package com.syvidex.store.adapter.mall;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallGoodsBean;

import java.util.List;

public class GoodsAttrColorAdapter extends BaseQuickAdapter<MallGoodsBean.DetailsBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first chip is styled as selected until setSelectPosition runs.
     */
    private int selectPosition = 0;

    public GoodsAttrColorAdapter(List<MallGoodsBean.DetailsBean> data) {
        super(R.layout.item_attrsize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean.DetailsBean item) {
        TextView textView = helper.getView(R.id.text_name);
        textView.setText(item.getName());

        // Stock is checked before selection, so a selected index that points at an out-of-stock
        // chip still draws that chip gray.
        if (item.getTotalNum() > 0) {
            if (selectPosition == helper.getAdapterPosition()) {
                textView.setBackgroundResource(R.drawable.attr_bg1);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else {
                textView.setBackgroundResource(R.drawable.attr_bg2);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            }
        } else {
            textView.setBackgroundResource(R.drawable.btn_gray5);
            textView.setTextColor(0xFFBFBFBF);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
