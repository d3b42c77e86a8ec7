/*
 * Binds one shop card in a mall home list. A live status of 1 switches on the live badge group.
 * The shop's images are loaded, and its watch count, name and a fans/goods line with bold numbers
 * are set. The card's first three attached goods fill three fixed slots. Any slot without an item
 * is hidden. Tapping the shop button or a goods slot goes to the base adapter's item-child click
 * listener, and that listener decides what happens.
 */
package com.syvidex.store.adapter.mall.home;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallHomeBean;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.utils.Utils;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Items are the nested shop data beans, and every row uses one layout.
 */
public class MallHomeAdapter extends BaseQuickAdapter<MallHomeBean.ShopBean.DataBean, BaseViewHolder> {

    public MallHomeAdapter() {
        super(R.layout.adapter_mall_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeBean.ShopBean.DataBean item) {

        ImageView iv_bg = helper.getView(R.id.iv_bg);
        ImageView iv_top = helper.getView(R.id.iv_top);
        ImageView iv_bottom = helper.getView(R.id.iv_bottom);
        ImageView iv_shop = helper.getView(R.id.iv_shop);
        // Only status 1 takes the live branch; any other value collapses the whole status group.
        // The branch sets each badge child on every bind, so a recycled holder never keeps the
        // badges of an earlier live shop.
        if (item.getLiveStatus() == 1) {
            //直播
            helper.setGone(R.id.ll_status, true);
            helper.setGone(R.id.ll_status_living, true);
            helper.setGone(R.id.iv_playback, false);
            helper.setGone(R.id.iv_herald, false);
            helper.setGone(R.id.tv_watch_num, true);
        } else {
            helper.setGone(R.id.ll_status, false);
        }
        Glide.with(mContext).load(item.getTopImage()).centerCrop().into(iv_top);
        // The same top image is loaded a second time as a blurred backdrop. Passing one size to
        // override requests a square of dp_100 pixels. The image is shrunk to that size before the
        // radius-15 blur runs, which keeps the blur cheap.
        Glide.with(mContext).load(item.getTopImage()).override(Utils.getDimensionPixelSize(R.dimen.dp_100)).transform(new BlurTransformation(15)).into(iv_bottom);
        Glide.with(mContext).load(item.getCoverImage()).into(iv_bg);
        Glide.with(mContext).load(item.getShopHeadimage()).centerCrop()
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51).into(iv_shop);

        helper.setText(R.id.tv_watch_num, String.format("%d人观看", item.getCountSee()));
        helper.setText(R.id.tv_shop, item.getShopName());
        String fansNumString = item.getFansNum();
        String goodsNumString = item.getGoodsNum();
        // The text is built so both numbers can be found by offset. The fans count sits at the
        // start, and the goods count sits just before the fixed three-character suffix.
        String infoString=fansNumString + "粉丝 | " + goodsNumString + "件宝贝";
        SpannableString spannableString1 = new SpannableString(infoString);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, fansNumString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // For fans "12" and goods "5", the string is 11 characters long. This span runs from
        // 11-3-1=7 to 8, covering just "5", and the earlier span covers 0..2, which is "12".
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), infoString.length()-3-goodsNumString.length(), infoString.length()-3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_shop_info, spannableString1);

        ImageView iv_goods_pic1 = helper.getView(R.id.iv_goods_pic1);
        ImageView iv_goods_pic2 = helper.getView(R.id.iv_goods_pic2);
        ImageView iv_goods_pic3 = helper.getView(R.id.iv_goods_pic3);

        // Each slot checks the list size against its own index, so 0, 1, 2 or 3 slots are filled.
        // A null list hides all three.
        if (item.getAttach() != null && item.getAttach().size() > 0) {
            //第1个商品
            MallHomeBean.ShopBean.DataBean.AttachBean attachBean = item.getAttach().get(0);
            helper.setVisible(R.id.ll_goods1, true);
            Glide.with(mContext).load(attachBean.getPic()).centerCrop()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80).into(iv_goods_pic1);
            helper.setText(R.id.tv_goods_name1, attachBean.getGoodsName());
            helper.setText(R.id.tv_goods_price1, TextViewTools.getMoneyFloatString(attachBean.getGoodsPrice()));
        } else {
            // Hiding with setVisible leaves the slot invisible but still taking space, so the row
            // layout stays the same whatever the count.
            helper.setVisible(R.id.ll_goods1, false);
        }


        if (item.getAttach() != null && item.getAttach().size() > 1) {
            //第2个商品
            MallHomeBean.ShopBean.DataBean.AttachBean attachBean = item.getAttach().get(1);
            helper.setVisible(R.id.ll_goods2, true);
            Glide.with(mContext).load(attachBean.getPic()).centerCrop()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80).into(iv_goods_pic2);
            helper.setText(R.id.tv_goods_name2, attachBean.getGoodsName());
            helper.setText(R.id.tv_goods_price2, TextViewTools.getMoneyFloatString(attachBean.getGoodsPrice()));
        } else {
            helper.setVisible(R.id.ll_goods2, false);
        }


        if (item.getAttach() != null && item.getAttach().size() > 2) {
            //第3个商品
            MallHomeBean.ShopBean.DataBean.AttachBean attachBean = item.getAttach().get(2);
            helper.setVisible(R.id.ll_goods3, true);
            Glide.with(mContext).load(attachBean.getPic()).centerCrop()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80).into(iv_goods_pic3);
            helper.setText(R.id.tv_goods_name3, attachBean.getGoodsName());
            helper.setText(R.id.tv_goods_price3, TextViewTools.getMoneyFloatString(attachBean.getGoodsPrice()));
        } else {
            helper.setVisible(R.id.ll_goods3, false);
        }


        // These ids must match the clickable views in the layout. A click handler then tells the
        // goods slots apart by view id.
        helper.addOnClickListener(R.id.btn_shop, R.id.ll_goods1, R.id.ll_goods2, R.id.ll_goods3);
    }

}
