/*
 * Shows after-sale records, one AfterSaleBean per row, with the shop, quantity, total money, an
 * optional status and a goods line with picture and attributes. convert rebinds every field on
 * each call. It also registers the shop area as a child-click target, so the owning screen handles
 * shop taps through the adapter's child-click listener.
 */
package com.syvidex.store.adapter.my.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.AfterSaleBean;

public class OrderServiceAdapter extends BaseQuickAdapter<AfterSaleBean, BaseViewHolder> {

    public OrderServiceAdapter() {
        super(R.layout.adapter_aftersale);
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSaleBean item) {

        ImageView img_pic = (ImageView) helper.getView(R.id.img_pic);
        ImageView img_icon = (ImageView) helper.getView(R.id.img_icon);

        Glide
                .with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(img_pic);

        helper.setText(R.id.text_shop, item.getShopName());
        // The quantity is passed as the format argument of the order_num string resource, while
        // text_count below shows the same number as ×n.
        helper.setText(R.id.text_num, mContext.getString(R.string.order_num, item.getNum()));
        helper.setText(R.id.text_money, mContext.getString(R.string.money) + item.getPrice());
        // Without a status text, both the icon and the status label are hidden; the icon uses
        // INVISIBLE, so it keeps its space in the row.
        if (TextUtils.isEmpty(item.getStatusDes())) {
            img_icon.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.text_status, false);
        } else {
            img_icon.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.text_status, true);
            helper.setText(R.id.text_status, item.getStatusDes());
        }

        helper.setText(R.id.text_name, item.getGoodsName());
        helper.setText(R.id.text_price, mContext.getString(R.string.money) + item.getAttrPrice());
        helper.setText(R.id.text_count, "×" + item.getNum());
        // Cleared before filling so that recycled rows lose the previous record's attributes; the
        // first link entry goes to colour, the second to size, and later entries only repeat the
        // second.
        helper.setText(R.id.text_color, "");
        helper.setText(R.id.text_size, "");
        if (item.getLinkInfo() != null) {
            for (int i = 0; i < item.getLinkInfo().size(); i++) {
                if (i == 0) {
                    helper.setText(R.id.text_color, item.getLinkInfo().get(0));
                } else {
                    helper.setText(R.id.text_size, item.getLinkInfo().get(1));
                }
            }
        }
        helper.addOnClickListener(R.id.layout_shop);
    }
}
