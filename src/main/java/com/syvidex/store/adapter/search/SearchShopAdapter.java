/*
 * Binds shop search results with an avatar, a name, a line of fan and goods counts and up to three
 * preview goods slots taken from the shop's attach list. Slot n is shown only when the list has at
 * least n entries. An attach list of two shows slots one and two and hides the third, and a null
 * or empty list hides all three. Taps on the slots go to the adapter's child-click listener, which
 * tells them apart by view id.
 */
package com.syvidex.store.adapter.search;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.search.SearchShop;
import com.syvidex.store.utils.TextViewTools;

public class SearchShopAdapter extends BaseQuickAdapter<SearchShop, BaseViewHolder> {

    public SearchShopAdapter() {
        super(R.layout.adapter_search_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShop item) {
        //图片
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // The placeholder is also used on error, so a missing or failed avatar still shows the
        // default image.
        Glide.with(mContext)
                .load(item.getShopHeadimage())
                .centerCrop()
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(ivPic);
        helper.setText(R.id.tv_title, item.getShopName());

        // For 10 fans and 25 goods this reads "10粉丝 | 25件宝贝".
        helper.setText(R.id.tv_shop_info, item.getFansNum() + "粉丝 | " + item.getGoodsNum() + "件宝贝");

        ImageView ivPic1 = helper.getView(R.id.iv1);
        ImageView ivPic2 = helper.getView(R.id.iv2);
        ImageView ivPic3 = helper.getView(R.id.iv3);
        // Each slot is set visible or hidden on every bind because rows are recycled and would
        // otherwise keep the previous shop's slot state.
        if (item.getAttach() != null && item.getAttach().size() > 0) {
            SearchShop.AttachBean attachBean = item.getAttach().get(0);
            helper.setVisible(R.id.ll_goods1, true);
            Glide.with(mContext)
                    .load(attachBean.getPic())
                    .centerCrop()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(ivPic1);
            helper.setText(R.id.tv1, attachBean.getGoodsName());
            helper.setText(R.id.tv_price1, TextViewTools.getMoneyFloatString(attachBean.getGoodsPrice()));
        } else {
            helper.setVisible(R.id.ll_goods1, false);
        }

        if (item.getAttach() != null && item.getAttach().size() > 1) {
            SearchShop.AttachBean attachBean = item.getAttach().get(1);
            helper.setVisible(R.id.ll_goods2, true);
            Glide.with(mContext)
                    .load(attachBean.getPic())
                    .centerCrop()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(ivPic2);
            helper.setText(R.id.tv2, attachBean.getGoodsName());
            helper.setText(R.id.tv_price2, TextViewTools.getMoneyFloatString(attachBean.getGoodsPrice()));

        } else {
            helper.setVisible(R.id.ll_goods2, false);
        }

        if (item.getAttach() != null && item.getAttach().size() > 2) {
            SearchShop.AttachBean attachBean = item.getAttach().get(2);
            helper.setVisible(R.id.ll_goods3, true);
            Glide.with(mContext)
                    .load(attachBean.getPic())
                    .centerCrop()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(ivPic3);
            helper.setText(R.id.tv3, attachBean.getGoodsName());
            helper.setText(R.id.tv_price3, TextViewTools.getMoneyFloatString(attachBean.getGoodsPrice()));

        } else {
            helper.setVisible(R.id.ll_goods3, false);
        }
        // Registered for all three slots even when some are hidden. Slot ll_goodsN corresponds to
        // attach index N-1.
        helper.addOnClickListener(R.id.ll_goods1, R.id.ll_goods2, R.id.ll_goods3);

    }

}
