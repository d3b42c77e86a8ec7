/*
 * Binds shop endorsement comments into item_shop_home_endorse rows. Each row shows the author name
 * with a level badge, the post time, expandable comment text, price and sales lines, up to three
 * comment photos, the product card and the like state. Beside the adapter's data it keeps
 * mExpandList, one expanded flag per row indexed by layout position, which changeData and
 * changeDataMore grow in step with replaceData and addData. convert reads that flag and
 * mTextWidth, which is set only once the adapter is attached to a RecyclerView. Taps on the like,
 * share, goods and photo views are forwarded as child clicks to the host's listener.
 */
package com.syvidex.store.adapter.shop;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.ShareCommentBean;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ShopHomeContentTextView;
import com.syvidex.store.view.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeEndorseAdapter extends BaseQuickAdapter<ShareCommentBean, BaseViewHolder> {

    /**
     * Holds one expanded flag per item at the same index as the data. convert calls get with the
     * row position, so this list must be at least as long as the data or binding throws
     * IndexOutOfBoundsException; fill it only through changeData or changeDataMore.
     */
    private List<Boolean> mExpandList = new ArrayList<>();
    /**
     * Pixel width handed to ShopHomeContentTextView for measuring the comment; it stays zero until
     * onAttachedToRecyclerView runs.
     */
    private int mTextWidth;

    public ShopHomeEndorseAdapter() {
        super(R.layout.item_shop_home_endorse);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Resolved here because the constructor has no Context; the dp_279 dimension becomes
        // pixels for the current screen density.
        mTextWidth = recyclerView.getResources().getDimensionPixelSize(R.dimen.dp_279);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShareCommentBean item) {
        TextDrawable name = helper.getView(R.id.tv_name);
        name.setText(item.getNickName());
        /*
         *   0默认  1新人  2vip  3 店铺  4 商城
         * */
        if (item.getLevel() == 1) {
            Drawable drawable2 = Utils.getDrawable(R.drawable.user_level_icon_new);
            drawable2.setBounds(0, 0, Utils.getDimensionPixelSize(R.dimen.dp_53), Utils.getDimensionPixelSize(R.dimen.dp_14));
            name.setDrawableEnd(drawable2);
        } else if (item.getLevel() == 2) {
            Drawable drawable2 = Utils.getDrawable(R.drawable.user_level_icon_vip);
            drawable2.setBounds(0, 0, Utils.getDimensionPixelSize(R.dimen.dp_50), Utils.getDimensionPixelSize(R.dimen.dp_14));
            name.setDrawableEnd(drawable2);
        } else if (item.getLevel() == 3) {
            Drawable drawable2 = Utils.getDrawable(R.drawable.user_level_icon_shop);
            drawable2.setBounds(0, 0, Utils.getDimensionPixelSize(R.dimen.dp_55), Utils.getDimensionPixelSize(R.dimen.dp_14));
            name.setDrawableEnd(drawable2);
        } else if (item.getLevel() == 4) {
            Drawable drawable2 = Utils.getDrawable(R.drawable.user_level_icon_mall);
            drawable2.setBounds(0, 0, Utils.getDimensionPixelSize(R.dimen.dp_55), Utils.getDimensionPixelSize(R.dimen.dp_14));
            name.setDrawableEnd(drawable2);
        } else {
            // Rows are recycled, so any other level must clear a badge left behind by a previous
            // item.
            name.setDrawableEnd(null);
        }
        helper.setText(R.id.tv_time, String.format("发布于%s", item.getCommentTime()));
        // BaseViewHolder.setGone takes a visible flag, so the logo shows only on the row at layout
        // position 0 and is gone everywhere else.
        helper.setGone(R.id.iv_logo, helper.getLayoutPosition() == 0);

        ShopHomeContentTextView tvContent = helper.getView(R.id.tv_content);
        // The callback calls getLayoutPosition when the user toggles, not at bind time, so the
        // flag is written to the row's current index even if rows have moved since binding.
        tvContent.setExpandText(item.getComment(), mTextWidth, mExpandList.get(helper.getLayoutPosition()), isExpand -> mExpandList.set(helper.getLayoutPosition(), isExpand));

        SpannableString spanStr = new SpannableString(String.format("¥%s", item.getPrice()));
        // Shrinks the currency sign and the last two characters to 76%. For a price "12.50" the
        // text "¥12.50" has length 6, so "¥" (0 to 1) and "50" (4 to 6) are drawn smaller; a price
        // "5" gives length 2, and the second span covers the whole text.
        spanStr.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new RelativeSizeSpan(0.76f), spanStr.length() - 2, spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spanStr);

        SpannableString spanStr2 = new SpannableString(String.format("¥%s", item.getOriginalPrice()));
        spanStr2.setSpan(new StrikethroughSpan(), 0, spanStr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_original_price, spanStr2);

        String sales = "已售" + item.getVirtualSales() + "件";
        SpannableString salesStr = new SpannableString(sales);
        // The text always begins with 已售, so position is 1 and the bold span runs from 2 to length
        // minus 1, covering only the count: "已售12件" bolds "12".
        int position = sales.indexOf("售");
        if (position > 0) {
            salesStr.setSpan(new StyleSpan(Typeface.BOLD), position + 1, sales.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_sales, salesStr);

        ImageView header = helper.getView(R.id.iv_header);
        Glide.with(mContext)
                .load(item.getHeadImage())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .centerCrop()
                .into(header);

        // At most three comment photos are shown, and any beyond the third are ignored. Each of
        // iv1 to iv3 gets an explicit visibility in every branch, so a recycled row never keeps
        // photos from an earlier item.
        if (null != item.getCommentPic() && item.getCommentPic().size() > 0) {
            helper.setGone(R.id.iv1, true);
            ImageView iv1 = helper.getView(R.id.iv1);
            Glide.with(mContext)
                    .load(item.getCommentPic().get(0))
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .centerCrop()
                    .into(iv1);
            if (item.getCommentPic().size() > 1) {
                helper.setGone(R.id.iv2, true);
                ImageView iv2 = helper.getView(R.id.iv2);
                Glide.with(mContext)
                        .load(item.getCommentPic().get(1))
                        .placeholder(R.drawable.default_img80)
                        .error(R.drawable.default_img80)
                        .centerCrop()
                        .into(iv2);
            } else {
                helper.setGone(R.id.iv2, false);
                helper.setGone(R.id.iv3, false);
            }

            if (item.getCommentPic().size() > 2) {
                helper.setGone(R.id.iv3, true);
                ImageView iv3 = helper.getView(R.id.iv3);
                Glide.with(mContext)
                        .load(item.getCommentPic().get(2))
                        .placeholder(R.drawable.default_img80)
                        .error(R.drawable.default_img80)
                        .centerCrop()
                        .into(iv3);
            } else {
                helper.setGone(R.id.iv3, false);
            }
        } else {
            helper.setGone(R.id.iv1, false);
            helper.setGone(R.id.iv2, false);
            helper.setGone(R.id.iv3, false);
        }

        ImageView goodsCover = helper.getView(R.id.iv_goods);
        Glide.with(mContext)
                .load(item.getGoodsPic())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .centerCrop()
                .into(goodsCover);

        helper.setText(R.id.tv_goods_name, item.getGoodsName());

        if (item.getLikeStatus() == 1) {
            helper.setImageResource(R.id.iv_like, R.drawable.shop_home_endorse_like_select_img);
            helper.setTextColor(R.id.tv_like, ContextCompat.getColor(mContext, R.color.shop_home_endorse_item_goods_price_color));
            // A liked row shows the like count in the highlight colour; an unliked row shows the
            // fixed label 点赞 instead of a number.
            helper.setText(R.id.tv_like, item.getLikeNum());
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.shop_home_endorse_like_normal_img);
            helper.setTextColor(R.id.tv_like, ContextCompat.getColor(mContext, R.color.shop_home_endorse_item_options_color));
            helper.setText(R.id.tv_like, "点赞");
        }

        // Registers these child views so their taps reach the adapter's item-child click listener
        // instead of the row click; the photo ids are registered even when those views are gone.
        helper.addOnClickListener(R.id.ll_like, R.id.ll_share, R.id.ll_goods, R.id.iv1, R.id.iv2, R.id.iv3);
    }

    public void changeData(List<ShareCommentBean> list) {
        // Resets every flag to collapsed, so flag indexes restart from zero with the new list.
        mExpandList.clear();
        for (int i = 0; i < list.size(); i++) {
            mExpandList.add(false);
        }
        replaceData(list);
    }

    public void changeDataMore(List<ShareCommentBean> list) {
        // Appends one collapsed flag per new item before addData, keeping the flags aligned with
        // the appended positions.
        for (int i = 0; i < list.size(); i++) {
            mExpandList.add(false);
        }
        addData(list);
    }
}
