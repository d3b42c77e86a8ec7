/*
 * Binds each GoodsBean to a search-result row. Per row it loads the picture with Glide, sets the
 * title through TitleLayout and builds a row of label tags that stops before it would run past the
 * screen width. It then formats the current price, the struck-through original price and the sold
 * count with spans. All of this happens in convert, which BaseQuickAdapter calls for each row as
 * it is bound, so everything a recycled row shows must be reset here.
 */
package com.syvidex.store.adapter.superiorlive;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.view.TitleLayout;

public class SearchShopGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public SearchShopGoodsAdapter() {
        super(R.layout.item_search_shop_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView mImageView = helper.getView(R.id.iv_pic);

        Glide.with(mContext).load(item.getPic())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)//error占位图
                .into(mImageView);
        ((TitleLayout) helper.getView(R.id.layout_title)).setText(item.getGoodsName(), item.getSelfLabelId());
        LinearLayout lableLL = helper.getView(R.id.ll_tags);
        // Recycled rows still hold the tag views added for their previous item, so without this
        // clear the tags would pile up.
        lableLL.removeAllViews();
        if (item.getLabel() != null) {
            int standardSpace = ScreenUtils.dp2px(mContext, 5); //尺寸规范中的间距
            // The width budget starts at 128dp for the rest of the row. Each tag's width is added
            // in turn, and the loop stops at the first tag that pushes the total past the screen
            // width, so all later labels are dropped too.
            int otherTagSpace = ScreenUtils.dp2px(mContext, 128); //其他标签所占去的宽度
            if (item.getLabel() != null) {

                for (int i = 0; i < item.getLabel().size(); i++) {
                    View tagView = LayoutInflater.from(mContext).inflate(R.layout.tag_sales, null);
                    ((TextView) tagView).setText(item.getLabel().get(i));
                    // Tag width is the text width plus 5dp padding on each side, and every tag
                    // after the first also adds a 5dp gap. For example, if 5dp is 15px, a 60px
                    // label costs 90px as the first tag and 105px after it.
                    int width = ScreenUtils.getTextWidth(item.getLabel().get(i), ((TextView) tagView).getPaint()) + standardSpace * 2;
                    if (i != 0) {
                        width += standardSpace;
                    }
                    otherTagSpace += width;
                    if (otherTagSpace > ScreenUtils.getScreenWidth()) {
                        break;
                    } else {
                        lableLL.addView(tagView);

                        if (i != 0) {
                            // The first tag keeps the params that addView gives it, while later
                            // tags get a left margin equal to the gap already counted in their
                            // width.
                            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            llp.leftMargin = standardSpace;
                            tagView.setLayoutParams(llp);
                        }
                    }
                }
            }
        }
        SpannableString ss = new SpannableString(String.format("¥%s", item.getPrice()));
        // Shrinks the leading ¥ to 76% size; the next span shrinks the last two characters, e.g.
        // the "50" of "¥12.50".
        ss.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.76f), ss.length() - 2, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, ss);

        SpannableString xsjss = new SpannableString(String.format("¥%s", item.getOriginalPrice()));
        xsjss.setSpan(new StrikethroughSpan(), 0, xsjss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_oprice, xsjss);

        String thisSoldNumber = String.format("已售%s件", item.getVirtualSales());
        SpannableString spannableS = new SpannableString(thisSoldNumber);
        // For "已售35件" sellPos is 1, so the bold span runs from index 2 to 4 and covers only the
        // count "35".
        int sellPos = thisSoldNumber.indexOf("售");
        if (sellPos > 0) {
            spannableS.setSpan(new StyleSpan(Typeface.BOLD), sellPos + 1, thisSoldNumber.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_sold_number, spannableS);
    }
}
