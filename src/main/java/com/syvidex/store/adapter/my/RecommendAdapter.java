/*
 * Renders recommended goods cards. Glide loads the picture and a utility builds the tagged title.
 * Spans style three text fields: the price gets a smaller first character and decimal part, the
 * original price is struck through, and part of the sales text is bold. changeData replaces the
 * list only when the new list differs from the current one.
 */
package com.syvidex.store.adapter.my;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.RecommendGoods;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;

import java.util.List;
import java.util.Objects;

public class RecommendAdapter extends BaseQuickAdapter<RecommendGoods, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_my_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoods item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img165)
                .error(R.drawable.default_img165)
                .into(iv);
        ETextView tvName = helper.getView(R.id.tv_name);
        tvName.setCustomText(Utils.getGoodsTagString(item.getGoodsName(), item.getLabelList()));

        String priceStr = Utils.getString(R.string.my_price_prefix, item.getPrice());
        SpannableString price = new SpannableString(priceStr);
        // Shrinks only the first character of the formatted price string to 76% of normal size.
        price.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int dotIndex = priceStr.indexOf(".");
        if (dotIndex != -1) {
            // Shrinks everything after the first dot. With a string such as "¥12.50", the "50"
            // becomes small while "12" stays full size. With no dot, only the first character is
            // shrunk.
            price.setSpan(new RelativeSizeSpan(0.76f), dotIndex + 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_price, price);

        SpannableString originalPrice = new SpannableString("¥" + item.getOriginalPrice());
        originalPrice.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_original_price, originalPrice);

        String saleStr = Utils.getString(R.string.my_sales, item.getSales());
        SpannableString sale = new SpannableString(saleStr);
        int saleStartIndex = saleStr.indexOf("售");
        if (saleStartIndex > 0) {
            // Bolds from just after the first "售" up to, but not including, the last character.
            // For "已售120件", "售" is at index 1, so the range [2, 5) covers "120". If "售" is missing
            // or sits at index 0, nothing is bolded.
            sale.setSpan(new StyleSpan(Typeface.BOLD), saleStartIndex + 1, sale.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_sales, sale);
    }

    public void changeData(List<RecommendGoods> data) {
        // Objects.equals compares the lists element by element and handles null. An equal list
        // skips replaceData and the full redraw it causes.
        if (!Objects.equals(data, mData)) {
            replaceData(data);
        }
    }
}
