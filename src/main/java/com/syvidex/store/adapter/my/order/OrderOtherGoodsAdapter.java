/*
 * Lists the goods of one order, one row per OrderBean.ItemBean, and OrderLifeCircleAdapter nests
 * it inside each of its order rows. convert fills the name, price, count and up to two attribute
 * texts, then loads the picture through Glide into the fixed square that GoodsVH sets up. Row taps
 * go out through the BaseQuickAdapter listener that the outer holder installs.
 */
package com.syvidex.store.adapter.my.order;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.OrderBean;
import com.syvidex.store.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderOtherGoodsAdapter extends BaseQuickAdapter<OrderBean.ItemBean, OrderOtherGoodsAdapter.GoodsVH> {
    public OrderOtherGoodsAdapter() {
        super(R.layout.adapter_order_selfgoods);
    }

    @Override
    protected void convert(final GoodsVH helper, OrderBean.ItemBean item) {

        // Items whose order type is 5 have their name passed through getTag; every other item
        // shows the name unchanged.
        if (item.getOrderType() == 5) {
            helper.setText(R.id.text_name, getTag(item.getGoodsName()));
        } else {
            helper.setText(R.id.text_name, item.getGoodsName());
        }

        // Price text is the money string resource with the attribute price appended directly,
        // without a space.
        helper.setText(R.id.text_price, mContext.getString(R.string.money) + item.getAttrPrice());
        helper.setText(R.id.text_count, "×" + item.getNum());
        // Both attribute texts are cleared first because a recycled row may still show the
        // previous item's values; a null or empty link list leaves them blank.
        helper.textColor.setText("");
        helper.textSize.setText("");
        if (item.getLinkInfo() != null) {
            // The first entry goes to the colour text and the second to the size text; every later
            // index sets the size text to the second entry again, so entries past the second are
            // never shown.
            for (int i = 0; i < item.getLinkInfo().size(); i++) {
                if (i == 0) {
                    helper.textColor.setText(item.getLinkInfo().get(0));
                } else {
                    helper.textSize.setText(item.getLinkInfo().get(1));
                }
            }
        }
        Glide
                .with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(helper.imgPic);
    }

    /**
     * Wraps the name in a SpannableString with no spans, so it renders exactly like the plain
     * name.
     */
    private CharSequence getTag(String goodsName) {
        StringBuilder builder = new StringBuilder().append(goodsName);

        return new SpannableString(builder);
    }

    class GoodsVH extends BaseViewHolder {

        RoundedImageView imgPic;
        TextView textSize;
        TextView textColor;

        public GoodsVH(View view) {
            super(view);

            imgPic = (RoundedImageView) view.findViewById(R.id.img_pic);
            textSize = (TextView) view.findViewById(R.id.text_size);
            textColor = (TextView) view.findViewById(R.id.text_color);
            // Forces the picture to a fixed 77 dp square, replacing whatever size the layout gave
            // it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ScreenUtils.dp2px(mContext, 77),
                    ScreenUtils.dp2px(mContext, 77));
            imgPic.setLayoutParams(params);
        }
    }
}
