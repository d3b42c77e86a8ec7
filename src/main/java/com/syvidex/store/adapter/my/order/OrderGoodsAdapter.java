/*
 * Binds each ordered goods item of an order detail to a row of a BaseQuickAdapter list: image,
 * name, price prefixed with the currency string, quantity, up to two attribute texts and an
 * optional return tag. GoodsVH caches the views that convert updates directly.
 */
package com.syvidex.store.adapter.my.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.OrderDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderDetailBean.ItemListBean, OrderGoodsAdapter.GoodsVH> {
    public OrderGoodsAdapter() {
        super(R.layout.adapter_order_selfgoods);
    }


    @Override
    protected void convert(GoodsVH helper, OrderDetailBean.ItemListBean item) {
        Glide.with(mContext).load(item.getPic())
                .placeholder(R.drawable.default_img80).centerCrop()
                .into(helper.imgPic);
        helper.setText(R.id.text_name, item.getGoodsName());
        helper.setText(R.id.text_price,mContext.getString(R.string.money) + item.getAttrPrice());
        helper.setText(R.id.text_count, "×" + item.getNum());

        // Both attribute texts are cleared first because holders are reused, and an item with
        // fewer attributes would otherwise show the previous item's text.
        helper.textColor.setText("");
        helper.textSize.setText("");
        if (item.getLinkInfo() != null) {
            // The first entry goes to the color text and every later entry overwrites the size
            // text, so the last one wins: [red, L, XL] shows red and XL.
            for (int i = 0; i < item.getLinkInfo().size(); i++) {
                if (i==0){
                    helper.textColor.setText(item.getLinkInfo().get(i));
                }else {
                    helper.textSize.setText(item.getLinkInfo().get(i));
                }
            }
        }

        if (TextUtils.isEmpty(item.getReturnTag())){
            helper.textReturnTag.setVisibility(View.GONE);
        }else {
            helper.textReturnTag.setText(item.getReturnTag());
            helper.textReturnTag.setVisibility(View.VISIBLE);
        }

        // Registers the return tag for child clicks, so a tap on it reaches the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.text_returntag);
    }

    static class GoodsVH extends BaseViewHolder {
        RoundedImageView imgPic;
        TextView textColor, textSize,textReturnTag;

        public GoodsVH(View itemView) {
            super(itemView);
            textReturnTag = itemView.findViewById(R.id.text_returntag);
            imgPic = itemView.findViewById(R.id.img_pic);
            textSize = itemView.findViewById(R.id.text_size);
            textColor = itemView.findViewById(R.id.text_color);
        }
    }

}
