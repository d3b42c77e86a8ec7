/*
 * Binds each Shop to a row with its image, its name, fan and goods counts whose leading characters
 * are bold, and up to three goods preview slots. The adapter is its own item click handler.
 * LiveUtils.checkShopBuy, fed the all-goods flag given at construction, decides two things: rows
 * where it is true are drawn at half opacity, and taps on them only show a toast. Taps on other
 * rows go to the listener set through setOnShopItemClickListener.
 */
package com.syvidex.store.adapter.streamer;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.Shop;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.MaxWidthTextView;

import java.util.List;

/**
 * 推荐店铺列表的适配器
 */

public class StreamShopAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * These are parallel tables indexed by preview slot: entry i of each array names the
     * container, image, name and price views of slot i, so all four arrays must keep the same
     * order and length.
     */
    private static final int[] ID_GOODS = {R.id.ll_goods1, R.id.ll_goods2, R.id.ll_goods3};
    private static final int[] ID_IMAGE = {R.id.iv_goods1, R.id.iv_goods2, R.id.iv_goods3};
    private static final int[] ID_NAME = {R.id.tv_name1, R.id.tv_name2, R.id.tv_name3};
    private static final int[] ID_PRICE = {R.id.tv_price1, R.id.tv_price2, R.id.tv_price3};

    private OnShopItemClickListener mListener;
    //是否选择了全部商品
    private boolean mIsAllGoods;

    /**
     * isAllGoods is fixed for the adapter's life and feeds both the dimming in convert and the
     * guard in onItemClick, so a row's look and its tap behaviour always agree.
     */
    public StreamShopAdapter(boolean isAllGoods) {
        super(R.layout.item_stream_shop);
        mIsAllGoods = isAllGoods;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        ImageView ivImage = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(ivImage);
        MaxWidthTextView tvName = helper.getView(R.id.tv_name);
        tvName.setCustomText(item.getName());

        String fansNum = item.getFansNum();
        SpannableString recommendFans = new SpannableString(Utils.getString(R.string.hblive_recommend_fans, fansNum));
        StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
        // Bolds the leading characters of the formatted text, as many as the fan count string has;
        // with fansNum "1200" the first four characters get the bold span, and the goods count
        // below works the same way.
        recommendFans.setSpan(styleSpan1, 0, fansNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_fans_num, recommendFans);

        String goodsNum = item.getGoodsNum();
        SpannableString recommendGoods = new SpannableString(Utils.getString(R.string.hblive_recommend_goods, goodsNum));
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        recommendGoods.setSpan(styleSpan2, 0, goodsNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_goods_num, recommendGoods);

        List<Goods2> goodsList = item.getGoodsList();
        int size = goodsList.size();
        // Fills one slot per goods entry in list order and makes its container visible again,
        // since a recycled row may have had that slot hidden by an earlier bind.
        for (int i = 0; i < size; i++) {
            Goods2 goods = goodsList.get(i);
            helper.setVisible(ID_GOODS[i], true);
            ImageView ivGoods = helper.getView(ID_IMAGE[i]);
            Glide.with(mContext)
                    .load(goods.getImage())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(ivGoods);
            helper.setText(ID_NAME[i], goods.getName());
            String price = "¥" + goods.getPrice();
            SpannableString priceSpan = new SpannableString(price);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.76f);
            // Shrinks the currency sign to 76% and, when the price has a dot, the digits after it
            // to 92%. For price "12.50" the text is "¥12.50", the dot sits at index 3 and
            // characters 4 to 6 ("50") get the smaller size; for "12" only the sign is shrunk.
            priceSpan.setSpan(relativeSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int indexOf = price.indexOf(".");
            if (indexOf != -1) {
                RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(0.92f);
                priceSpan.setSpan(relativeSizeSpan1, indexOf + 1, priceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(ID_PRICE[i], priceSpan);
        }
        // Hides the slots left over after the goods, so a shop with one goods shows slot 0 and
        // hides slots 1 and 2, and an empty list hides all three.
        for (int i = goodsList.size(), length = ID_GOODS.length; i < length; i++) {
            helper.setVisible(ID_GOODS[i], false);
        }
        // This is the same check onItemClick uses, so a half-transparent row is exactly one whose
        // taps are refused.
        helper.itemView.setAlpha(LiveUtils.checkShopBuy(item, mIsAllGoods) ? 0.5F : 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // mData is the adapter's backing list, indexed by the tapped adapter position.
        Shop shop = mData.get(position);
        if (LiveUtils.checkShopBuy(shop, mIsAllGoods)) {
            ToastUtils.showShortToast("购买该店铺商品后可以选择");
            return;
        }
        // With no listener set, a tap that passes the check does nothing.
        if (mListener != null) {
            mListener.onShopClick(shop);
        }
    }

    public void setOnShopItemClickListener(OnShopItemClickListener listener) {
        mListener = listener;
    }

    public interface OnShopItemClickListener {
        void onShopClick(Shop shop);
    }
}
