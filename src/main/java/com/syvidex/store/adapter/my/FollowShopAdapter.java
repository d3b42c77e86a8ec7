/*
 * Binds a followed-shop row: avatar, name, bold fan and goods counts, and a goods preview strip
 * drawn into fixed slots whose view ids sit in the parallel ID_* arrays. Goods are written into
 * slots by list index and the unused slots are hidden. An empty goods list swaps the strip for an
 * empty-state label. Taps on the shop, each goods slot and the delete icon go to the item-child
 * click listener.
 */
package com.syvidex.store.adapter.my;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.FollowGoods;
import com.syvidex.store.bean.my.FollowShop;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.MaxWidthTextView;

import java.util.List;

public class FollowShopAdapter extends BaseQuickAdapter<FollowShop, BaseViewHolder> {

    /**
     * These are parallel arrays: index i of each array names the name, price, container and image
     * view of slot i, so all four must list the slots in the same order.
     */
    private static final int[] ID_NAME = new int[]{R.id.tv_goods1, R.id.tv_goods2, R.id.tv_goods3};
    private static final int[] ID_PRICE = new int[]{R.id.tv_price1, R.id.tv_price2, R.id.tv_price3};
    private static final int[] ID_GOODS = new int[]{R.id.ll_goods1, R.id.ll_goods2, R.id.ll_goods3};
    private static final int[] ID_IMAGE = new int[]{R.id.iv_goods1, R.id.iv_goods2, R.id.iv_goods3};

    public FollowShopAdapter() {
        super(R.layout.item_follow_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowShop item) {
        ImageView ivHead = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(ivHead);
        MaxWidthTextView tvMaxWidth = helper.getView(R.id.tv_name);
        tvMaxWidth.setCustomText(item.getName());
        String fansNum = item.getFansNum();
        SpannableString spannableString;
        spannableString = new SpannableString(Utils.getString(R.string.hblive_recommend_fans, fansNum));
        // Bolds the first fansNum.length() characters, which lands on the number only when the
        // format string starts with it. For example, "1200" bolds the first four characters.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, fansNum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_fans_num, spannableString);
        String goodsNum = item.getGoodsNum();
        spannableString = new SpannableString(Utils.getString(R.string.hblive_recommend_goods, goodsNum));
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, goodsNum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_goods_num, spannableString);
        List<FollowGoods> goodsList = item.getGoodsList();
        // Both branches set both views because a recycled holder keeps the visibility of the shop
        // it showed before.
        if (goodsList.isEmpty()) {
            helper.setVisible(R.id.tv_goods_empty, true);
            helper.setVisible(R.id.ll_goods, false);
        } else {
            helper.setVisible(R.id.tv_goods_empty, false);
            helper.setVisible(R.id.ll_goods, true);
            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                FollowGoods followGoods = goodsList.get(i);
                // Shows the slot again, since a previous shop with fewer goods may have hidden it.
                helper.setVisible(ID_GOODS[i], true);
                //设置图片
                ImageView imageView = helper.getView(ID_IMAGE[i]);
                Glide.with(mContext).load(followGoods.getImage())
                        .placeholder(R.drawable.default_img51)
                        .error(R.drawable.default_img51)
                        .into(imageView);
                //设置货物名称
                helper.setText(ID_NAME[i], followGoods.getName());
                //设置价格
                String price = Utils.getString(R.string.my_price_prefix, followGoods.getPrice());
                SpannableString spannableString1 = new SpannableString(price);
                spannableString1.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int index = price.indexOf(".");
                if (index != -1) {
                    // Unlike the prefix at 0.76, the decimals here shrink only to 0.88.
                    spannableString1.setSpan(new RelativeSizeSpan(0.88f), index + 1, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                helper.setText(ID_PRICE[i], spannableString1);
            }
            // Hides each slot from the goods count up to the array length. For example, two goods
            // hide only slot index 2.
            int j = goodsList.size();
            int k = ID_GOODS.length;
            for (; j < k; j++) {
                helper.setVisible(ID_GOODS[j], false);
            }
        }
        helper.addOnClickListener(R.id.fl_container, R.id.ll_goods1, R.id.ll_goods2, R.id.ll_goods3, R.id.iv_delete);
    }
}
