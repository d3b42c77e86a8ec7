/*
 * Shows the AttrListBean entries as text chips, each styled by two checks. Stock above zero allows
 * the orange selected style or the black normal style, chosen by position. Zero or less forces the
 * gray style with a fixed literal text colour, whether or not the chip is selected.
 */
package com.syvidex.store.adapter.mall;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallGoodsBean;

import java.util.List;

public class GoodsAttrSizeAdapter extends BaseQuickAdapter<MallGoodsBean.DetailsBean.AttrListBean, BaseViewHolder> {
    /**
     * 0 by default, so the first chip starts out selected.
     */
    private int selectPosition = 0;

    public GoodsAttrSizeAdapter(List<MallGoodsBean.DetailsBean.AttrListBean> data) {
        super(R.layout.item_attrsize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsBean.DetailsBean.AttrListBean item) {
        TextView textView = helper.getView(R.id.text_name);
        textView.setText(item.getName());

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

    /**
     * Redraws every chip, because the previous selection is not kept anywhere to refresh on its
     * own.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
