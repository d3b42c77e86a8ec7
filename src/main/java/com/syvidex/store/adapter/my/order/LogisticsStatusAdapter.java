/*
 * Lists return reasons by name in adapter_lo_item rows, with a divider under every row except the
 * last.
 */
package com.syvidex.store.adapter.my.order;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.ReturnMoneyBean;

public class LogisticsStatusAdapter extends BaseQuickAdapter<ReturnMoneyBean.ReturnReasonBeanX, LogisticsStatusAdapter.GoodsVH> {

    public LogisticsStatusAdapter() {
        super(R.layout.adapter_lo_item);
    }

    @Override
    protected void convert(GoodsVH helper, ReturnMoneyBean.ReturnReasonBeanX item) {
        helper.textTitle.setText(item.getName());
        //	设置最后一条横线不显示
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.line.setVisibility(View.GONE);
        } else {
            helper.line.setVisibility(View.VISIBLE);
        }
    }

    class GoodsVH extends BaseViewHolder {
        View line;
        TextView textTitle;

        public GoodsVH(View view) {
            super(view);
            line = view.findViewById(R.id.line);
            textTitle = view.findViewById(R.id.text_title);
        }
    }
}
