/*
 * Binds followed-goods rows: the product image, a tagged name, a price whose currency prefix and
 * decimals are drawn smaller, a struck-through original price, a sales line with a bold number,
 * and a divider hidden on the last row. Taps on the row container and on the delete button go to
 * the owner's item-child click listener.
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
import com.syvidex.store.bean.my.FollowGoods;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;

/**
 * 关注商品
 */
public class FollowGoodsAdapter extends BaseQuickAdapter<FollowGoods, BaseViewHolder> {

    public FollowGoodsAdapter() {
        super(R.layout.item_follow_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowGoods item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);
        ETextView tvName = helper.getView(R.id.tv_name);
        tvName.setCustomText(Utils.getGoodsTagString(item.getName(), item.getTagList()));
        //设置小数点后面缩小
        String price = Utils.getString(R.string.my_price_prefix, item.getPrice());
        SpannableString spannableString = new SpannableString(price);
        // Scales the first character, the currency prefix, to 76%. For a formatted price like
        // ¥12.50 the '.' is at index 3, so the second span covers indices 4 to 6 and shrinks "50".
        // Without a '.', only the prefix shrinks.
        spannableString.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int index = price.indexOf(".");
        if (index != -1) {
            spannableString.setSpan(new RelativeSizeSpan(0.76f), index + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_price, spannableString);
        //划线
        SpannableString tvOldPrice = new SpannableString(Utils.getString(R.string.my_price_prefix, item.getOriginalPrice()));
        tvOldPrice.setSpan(new StrikethroughSpan(), 0, tvOldPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_original_price, tvOldPrice);
        //销量数字加粗
        String txt = Utils.getString(R.string.my_sales, item.getSales());
        SpannableString tvSaleNum = new SpannableString(txt);
        // The bold span runs from just after 售 to one character before the end, so the last
        // character stays plain. For example, a seven-character text with 售 at index 1 bolds
        // indices 2 to 5. When 售 is missing or first, nothing is bolded.
        int start = txt.indexOf("售");
        if (start > 0) {
            tvSaleNum.setSpan(new StyleSpan(Typeface.BOLD), start + 1, tvSaleNum.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_sales, tvSaleNum);
        // Only the last position hides its divider, so the list ends without a trailing line.
        helper.setVisible(R.id.line, helper.getLayoutPosition() == mData.size() - 1 ? false : true);
        helper.addOnClickListener(R.id.rl_container, R.id.tv_delete);
    }
}
