/*
 * Binds categorised goods rows with an image, a title built from the goods name and its label id,
 * a current price, a struck-through original price and a sales count. In the sales line, only the
 * number is bold.
 */
package com.syvidex.store.adapter.mall.home;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallClassifyGoods;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.view.TitleLayout;

public class MallSortGoodsAdapter extends BaseQuickAdapter<MallClassifyGoods, BaseViewHolder> {
    public MallSortGoodsAdapter() {
        super(R.layout.adapter_mall_sort_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallClassifyGoods item) {
        ImageView imageView = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .centerCrop()
                .into(imageView);

        TextView tv_oprice = helper.getView(R.id.tv_oprice);
        // setFlags replaces every paint flag on this view with exactly strike-through and
        // anti-alias. Re-applying it on each bind keeps recycled views consistent.
        tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

        TitleLayout tl = helper.getView(R.id.tl_title);
        tl.setText(item.getGoodsName(), item.getSelfLabelId());
        helper.setText(R.id.tv_price, TextViewTools.getMoneyFloatString(item.getGoodsPrice()));
        helper.setText(R.id.tv_oprice, "¥" + item.getOriginalPrice());
        helper.setText(R.id.tv_num, getBlodString(item.getSales()));
    }

    /**
     * The bold span skips the two-character prefix and the one-character suffix. For num "35", the
     * text has length 5 and the span covers 2..4, which is "35". A null num becomes the text
     * "null", and that is made bold.
     */
    private static SpannableString getBlodString(String num) {
        String text = "已售" + num + "件";
        SpannableString spannableString1 = new SpannableString(text);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 2, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString1;
    }
}
