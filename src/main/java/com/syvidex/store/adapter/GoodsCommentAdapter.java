/*
 * Binds each GoodsComment to one of three row layouts and fills in its like button, avatar, name,
 * time, text, spec line, star score, level badge and pictures. BaseMultiItemQuickAdapter picks the
 * layout from the item's type. convert then checks the holder's view type to decide which picture
 * slots to fill and which child views report clicks. Rows are recycled, so every branch that sets
 * a view state has a matching branch that resets it.
 */
package com.syvidex.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.comment.GoodsComment;
import com.syvidex.store.view.CommentStarLayout;
import com.syvidex.store.view.TextDrawable;

import java.util.List;

public class GoodsCommentAdapter extends BaseMultiItemQuickAdapter<GoodsComment, BaseViewHolder> {

    /**
     * Picture slots in display order: picture i of getPic() is drawn into IMAGE_VIEW_IDS[i].
     */
    private static final int [] IMAGE_VIEW_IDS = {R.id.iv1,R.id.iv2,R.id.iv3,R.id.iv4,R.id.iv5,R.id.iv6};

    /**
     * Type 30583 maps to the text layout, 30584 to the single-image layout and 30585 to the
     * multi-image layout.
     */
    public GoodsCommentAdapter(List<GoodsComment> data) {
        super(data);
        addItemType(30583, R.layout.item_goods_comment_text);
        addItemType(30584, R.layout.item_goods_comment_image);
        addItemType(30585, R.layout.item_goods_comment_multi_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsComment item) {
        TextDrawable tvBtnFav = holder.getView(R.id.tv_btn_fav);
        // Selection state and colour are set on both branches, so a recycled row never keeps the
        // liked look of a previous comment.
        tvBtnFav.setSelected(item.getLikeStatus() == 1);
        if (item.getLikeStatus() == 1) {
            tvBtnFav.setTextColor(ContextCompat.getColor(mContext, R.color.shop_home_endorse_item_goods_price_color));
            tvBtnFav.setText(item.getLikeNum());
        } else {
            tvBtnFav.setTextColor(ContextCompat.getColor(mContext, R.color.shop_home_endorse_item_options_color));
            tvBtnFav.setText("点赞");
        }

        ImageView ivHeader = holder.getView(R.id.iv_header);
        Context context = holder.itemView.getContext();
        Glide.with(context).load(item.getHeadImage())
                .centerCrop()
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(ivHeader);
        holder.setText(R.id.tv_name, item.getNickName());
        holder.setText(R.id.tv_time, "发布于" + item.getCommentTime());
        holder.setText(R.id.tv_content, item.getComment());

        // Joins the linkInfo entries with single spaces, so ["Red", "XL"] gives "Red XL". A null
        // list leaves the text empty, which also clears a recycled row.
        String size = "";
        if (item.getLinkInfo() != null) {
            for (String val : item.getLinkInfo()) {
                if (TextUtils.isEmpty(size)) {
                    size = val;
                } else {
                    size = size + " " + val;
                }
            }
        }
        holder.setText(R.id.tv_size, size);
        CommentStarLayout starLayout = holder.getView(R.id.layout_star);
        starLayout.setScore(item.getScore());

        // Levels 1 to 4 each show their own badge. Any other level hides the view, so a recycled
        // row drops its old badge.
        if (item.getLevel() == 1) {
            holder.setVisible(R.id.iv_level,true);
            holder.setImageResource(R.id.iv_level,R.drawable.user_level_icon_new);
        } else if (item.getLevel() == 2){
            holder.setVisible(R.id.iv_level,true);
            holder.setImageResource(R.id.iv_level,R.drawable.user_level_icon_vip);
        } else if (item.getLevel() == 3){
            holder.setVisible(R.id.iv_level,true);
            holder.setImageResource(R.id.iv_level,R.drawable.user_level_icon_shop);
        } else if (item.getLevel() == 4){
            holder.setVisible(R.id.iv_level,true);
            holder.setImageResource(R.id.iv_level,R.drawable.user_level_icon_mall);
        } else {
            holder.setVisible(R.id.iv_level,false);
        }

        // Text rows skip the picture slots. For the other rows, the first loop fills one slot per
        // picture and the second clears the rest. Clearing cancels any pending Glide load, so a
        // late result cannot land in a reused slot. With two pictures, iv1 and iv2 load and iv3 to
        // iv6 are cleared. getView returns null for ids the row's layout lacks, and the null check
        // skips those.
        if (holder.getItemViewType() != 30583) {
            List<String> pics = item.getPic();
            for (int i = 0; i < pics.size(); i++) {
                ImageView ivPic = holder.getView(IMAGE_VIEW_IDS[i]);
                Glide.with(context).load(pics.get(i)).centerCrop().placeholder(R.drawable.default_img165).error(R.drawable.default_img165).into(ivPic);
            }
            for (int i = pics.size(); i < IMAGE_VIEW_IDS.length; i++) {
                ImageView ivPic = holder.getView(IMAGE_VIEW_IDS[i]);
                if (ivPic != null) {
                    Glide.with(context).clear(ivPic);
                    ivPic.setImageDrawable(null);
                }
            }
        }

        // Child clicks reach the adapter's item-child click listener. Image rows register three
        // picture slots and multi-image rows register all six.
        if (holder.getItemViewType() == 30583) {
            holder.addOnClickListener(R.id.tv_btn_fav, R.id.tv_btn_share);
        }
        if (holder.getItemViewType() == 30584) {
            holder.addOnClickListener(R.id.tv_btn_fav, R.id.tv_btn_share, R.id.iv1, R.id.iv2, R.id.iv3);
        }
        if (holder.getItemViewType() == 30585) {
            holder.addOnClickListener(R.id.tv_btn_fav, R.id.tv_btn_share, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6);
        }

    }
}
