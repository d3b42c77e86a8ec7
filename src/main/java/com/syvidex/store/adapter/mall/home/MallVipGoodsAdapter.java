/*
 * Binds VIP goods cards with an image, a labelled title, a current price, a struck-through
 * original price and a bonus-days line. Margins alternate by row parity. Odd positions get 14dp on
 * the left and 6dp on the right, and even positions get the reverse. In the bonus line, only the
 * day count is bold.
 */
package com.syvidex.store.adapter.mall.home;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.VipGoods;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.view.TitleLayout;

public class MallVipGoodsAdapter extends BaseQuickAdapter<VipGoods, BaseViewHolder> {
    /**
     * The pixel margins are converted once in the constructor, so binds do not repeat the dp
     * conversion.
     */
    private int margin14;
    private int margin6;

    public MallVipGoodsAdapter(Context context) {
        super(R.layout.adapter_mall_vip_goods);
        margin6 = ScreenUtils.dp2px(context, 6);
        margin14 = ScreenUtils.dp2px(context, 14);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGoods item) {
        // The mirrored margins rely on the item root carrying RecyclerView.LayoutParams, and the
        // cast fails otherwise. For example, position 0 gets 6 left and 14 right, and position 1
        // gets 14 left and 6 right.
        if (helper.getLayoutPosition() % 2 == 1) {
            ((RecyclerView.LayoutParams) helper.getView(R.id.root).getLayoutParams()).leftMargin = margin14;
            ((RecyclerView.LayoutParams) helper.getView(R.id.root).getLayoutParams()).rightMargin = margin6;
        } else {
            ((RecyclerView.LayoutParams) helper.getView(R.id.root).getLayoutParams()).leftMargin = margin6;
            ((RecyclerView.LayoutParams) helper.getView(R.id.root).getLayoutParams()).rightMargin = margin14;
        }

        ImageView imageView = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .centerCrop()
                .into(imageView);

        TextView tv_oprice = helper.getView(R.id.tv_oprice);
        tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

        TitleLayout tl = helper.getView(R.id.layout_title);
        tl.setText(item.getGoodsName(), item.getSelfLabel());
        helper.setText(R.id.tv_price, TextViewTools.getMoneyFloatString(item.getGoodsPrice()));
        helper.setText(R.id.tv_oprice, String.format("¥%s", item.getOriginalPrice()));
        helper.setText(R.id.tv_btn, getBlodString(item.getVipGiftTime()));

    }

    private SpannableString getBlodString(String s1) {
        String text = "赠" + s1 + "天VIP权益";
        SpannableString spannableString1 = new SpannableString(text);
        // The span starts after the one-character prefix and covers exactly s1's length. For s1
        // "30", the span is 1..3 within the text, so only "30" is bold.
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 1, (s1.length()) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString1;
    }


}
