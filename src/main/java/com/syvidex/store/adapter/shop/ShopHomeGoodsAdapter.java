/*
 * Binds GoodsBean items into item_shop_home_goods rows: the product image, the title with its
 * label, the price with a smaller currency sign and last two characters, the struck-through
 * original price, and a sales line with the count in bold.
 */
package com.syvidex.store.adapter.shop;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.view.TitleLayout;

public class ShopHomeGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShopHomeGoodsAdapter() {
        super(R.layout.item_shop_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // Unlike the endorse rows there is no centerCrop, so the image scales by the ImageView's
        // own scaleType; the placeholder and error images are the same default.
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(iv);

        TitleLayout title = helper.getView(R.id.layout_title);
        title.setText(item.getGoodsName(), item.getSelfLabelId());

        SpannableString spanStr = new SpannableString(String.format("¥%s", item.getPrice()));
        // Same sizing as the endorse rows: "¥9.90" shrinks "¥" and "90". The second span always
        // takes the last two characters, whatever the price format.
        spanStr.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new RelativeSizeSpan(0.76f), spanStr.length() - 2, spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spanStr);

        SpannableString spanStr2 = new SpannableString(String.format("¥%s", item.getOriginalPrice()));
        spanStr2.setSpan(new StrikethroughSpan(), 0, spanStr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_original_price, spanStr2);

        // With the fixed 已售 prefix, position is always 1, so only the count between 售 and 件 is
        // bolded.
        String sales = String.format("已售%s件", item.getVirtualSales());
        SpannableString salesStr = new SpannableString(sales);
        int position = sales.indexOf("售");
        if (position > 0) {
            salesStr.setSpan(new StyleSpan(Typeface.BOLD), position + 1, sales.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_sales, salesStr);
    }
}
