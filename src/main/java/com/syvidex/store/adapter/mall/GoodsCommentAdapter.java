/*
 * Binds goods comments. Each row loads the commenter's avatar, shows the first attached picture or
 * hides the picture slot when there is none, and sets the nickname and text. The custom holder
 * widens the row when the list holds exactly one comment.
 */
package com.syvidex.store.adapter.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.comment.GoodsComment;
import com.syvidex.store.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsComment, GoodsCommentAdapter.BVHolder> {

    public GoodsCommentAdapter(List<GoodsComment> data) {
        super(R.layout.goods_comment, data);
    }

    @Override
    protected void convert(BVHolder helper, GoodsComment item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        Glide.with(mContext)
            .load(item.getHeadImage())
            .centerCrop()
            .placeholder(R.drawable.default_img51)
            .error(R.drawable.default_img51)
            .into(ivHeader);

        RoundedImageView ivComment = helper.getView(R.id.iv_pic);
        // A null picture list and an empty one are treated the same; only index 0 is shown even
        // when there are more.
        if (item.getPic() != null && item.getPic().size() > 0) {
            ivComment.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                .load(item.getPic().get(0))
                .centerCrop()
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(ivComment);
        } else {
            ivComment.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_content, item.getComment());
    }

    /**
     * As an inner class it reads the enclosing adapter's data and context while it is being built.
     */
    class BVHolder extends BaseViewHolder {

        public BVHolder(View itemView) {
            super(itemView);

            // The list size is read when a holder is created, not on each bind; with exactly one
            // comment the root width becomes the screen width less 28dp.
            if (getData().size() == 1) {
                RelativeLayout rl = itemView.findViewById(R.id.root);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
                int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(mContext, 28);

                params.width = width;
            }
        }
    }
}
