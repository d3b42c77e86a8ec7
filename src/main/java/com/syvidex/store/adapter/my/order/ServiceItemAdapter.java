/*
 * Lists the service types offered for an order, each with a title, a description and an arrow. A
 * row whose isClick is 1 is drawn at full opacity, and any other value dims the title, description
 * and arrow. Only the opacity changes; convert never touches the click handling of the row.
 */
package com.syvidex.store.adapter.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.OrderServieceBean;

public class ServiceItemAdapter extends BaseQuickAdapter<OrderServieceBean.ServiceTypeBean, ServiceItemAdapter.GoodsVH> {
    public ServiceItemAdapter() {
        super(R.layout.adapter_serviceitem);
    }

    @Override
    protected void convert(final ServiceItemAdapter.GoodsVH helper, OrderServieceBean.ServiceTypeBean item) {

        // Both branches set all three alphas, so a recycled row never keeps the opacity of the
        // item it showed before.
        if (item.getIsClick() == 1) {
            helper.textTitle.setAlpha(1.0f);
            helper.textContent.setAlpha(1.0f);
            helper.imgArrow.setImageAlpha(255);
        } else {
            helper.textTitle.setAlpha(0.60f);
            helper.textContent.setAlpha(0.60f);
            // 153 is 60% of the 0–255 image alpha scale (0.6 × 255 = 153), matching the 0.60 view
            // alpha used for the two texts.
            helper.imgArrow.setImageAlpha(153);
        }

        helper.textTitle.setText(item.getTitle());
        helper.textContent.setText(item.getContent());
    }

    class GoodsVH extends BaseViewHolder  {

        ImageView imgArrow;
        LinearLayout layout;
        TextView textTitle;
        TextView textContent;

        public GoodsVH(View view) {
            super(view);
            imgArrow = (ImageView) view.findViewById(R.id.img_arrow);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            textTitle = (TextView) view.findViewById(R.id.text_title);
            textContent = (TextView) view.findViewById(R.id.text_content);
        }
    }

}
