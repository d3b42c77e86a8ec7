/*
 * Binds search-result goods to product rows with a picture, a labelled title, the current price, a
 * struck-through original price and a sold count whose number is bold. The tag container is
 * emptied on every bind and left empty, so recycled rows never show tags from an earlier item.
 */
package com.syvidex.store.adapter.search;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.search.SearchGoods;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.view.TitleLayout;

public class SearchGoodsAdapter2 extends BaseQuickAdapter<SearchGoods, BaseViewHolder> {

    public SearchGoodsAdapter2() {
        super(R.layout.adapter_search_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoods item) {

        //图片
        ImageView ivGoods = helper.getView(R.id.iv_pic);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img165)
                .centerCrop()
                .into(ivGoods);



        TitleLayout titleView = helper.getView(R.id.tl_title);
        titleView.setText(item.getGoodsName(), item.getSelfLabelId());

        helper.setText(R.id.tv_price, TextViewTools.getMoneyFloatString(item.getGoodsPrice()));

        TextView tvOPrice = helper.getView(R.id.tv_oprice); //原价
        // Setting the flags replaces the paint's existing flags, so anti-aliasing is added back
        // next to the strike-through.
        tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOPrice.setText(String.format("¥%s", item.getOriginalPrice()));

        String soldNumString = "已售" + item.getSales() + "件";
        SpannableStringBuilder sb = new SpannableStringBuilder(soldNumString);
        // The bold span starts after the two-character prefix and stops before the one-character
        // suffix. Sales of 12 give "已售12件" (length 5), with indices 2 to 4 bold, and the length
        // check keeps the span non-empty.
        if (soldNumString.length() > 3) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), 2, soldNumString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_sold_number, sb);

        LinearLayout linearLayout = helper.getView(R.id.ll_tags);
        // Cleared on every bind so a recycled row keeps no tag views from its previous item.
        linearLayout.removeAllViews();
    }

}
