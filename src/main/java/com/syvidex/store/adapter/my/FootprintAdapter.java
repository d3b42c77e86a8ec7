/*
 * Binds browsing-history goods into item_my_recommend rows: the image, a tagged name, a price with
 * a smaller prefix and decimals, a struck-through original price and a bold sales number. It
 * repeats FollowGoodsAdapter's span logic, but builds the original price from a literal "¥"
 * instead of the my_price_prefix resource. It registers no clickable children and no divider.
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
import com.syvidex.store.bean.my.FootprintGoods;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;

/**
 * 浏览足迹
 */
public class FootprintAdapter extends BaseQuickAdapter<FootprintGoods, BaseViewHolder> {

    public FootprintAdapter() {
        super(R.layout.item_my_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FootprintGoods item) {
        ImageView imageView = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img165)
                .error(R.drawable.default_img165)
                .into(imageView);
        ETextView tvName = helper.getView(R.id.tv_name);
        tvName.setCustomText(Utils.getGoodsTagString(item.getGoodsName(), item.getLabel()));
        //设置小数点后面缩小
        String price = Utils.getString(R.string.my_price_prefix, item.getPrice());
        SpannableString spannablePrice = new SpannableString(price);
        // The first character is scaled to 76%, and so are the digits after '.'. So "¥9.90"
        // shrinks ¥ and "90" and leaves "9." at full size. Without a '.', only the prefix shrinks.
        spannablePrice.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int index = price.indexOf(".");
        if (index != -1) {
            spannablePrice.setSpan(new RelativeSizeSpan(0.76f), index + 1, spannablePrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_price, spannablePrice);

        //划线
        SpannableString spannableOriginalPrice = new SpannableString("¥" + item.getOriginalPrice());
        // The strikethrough covers the whole string, including the ¥.
        spannableOriginalPrice.setSpan(new StrikethroughSpan(), 0, spannableOriginalPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_original_price, spannableOriginalPrice);

        //销量数字加粗
        String txt = Utils.getString(R.string.my_sales, item.getSales());
        SpannableString tvSaleNum = new SpannableString(txt);
        int start = txt.indexOf("售");
        // Needs 售 after index 0. The bold span stops one character before the end, so the trailing
        // character keeps regular weight.
        if (start > 0) {
            tvSaleNum.setSpan(new StyleSpan(Typeface.BOLD), start + 1, tvSaleNum.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_sales, tvSaleNum);
    }
}
