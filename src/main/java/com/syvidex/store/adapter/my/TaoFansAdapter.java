/*
 * Lists fans with an avatar, a nickname, a tag text built from level and anchor values, and a
 * follow button. A full bind draws everything and registers the follow button for child clicks. A
 * payload bind redraws only the follow state through the shared setFollow. This lets callers
 * refresh that button after a follow change without reloading the avatar or the text.
 */
package com.syvidex.store.adapter.my;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.TaoFans;
import com.syvidex.store.utils.Utils;

import java.util.List;

/**
 * 淘乎粉丝
 */
public class TaoFansAdapter extends BaseQuickAdapter<TaoFans, BaseViewHolder> {

    public TaoFansAdapter() {
        super(R.layout.item_tao_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaoFans item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getHeaderImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);
        helper.setText(R.id.tv_name, item.getNickName());
        TextView tvTag = helper.getView(R.id.tv_tag);
        // 标签
        tvTag.setText(Utils.getPersonTagString(item.getLevel(), item.getAnchor()));

        setFollow(helper, item);
        // Clicks on ll_follow go to the adapter's item-child click listener, which the adapter's
        // owner sets.
        helper.addOnClickListener(R.id.ll_follow);
    }

    /**
     * 设置关注状态
     */
    private void setFollow(BaseViewHolder helper, TaoFans item) {
        LinearLayout llFollow = helper.getView(R.id.ll_follow);
        // The background is reset on every bind, and setSelected below switches its state between
        // the followed and unfollowed look.
        llFollow.setBackgroundResource(R.drawable.dialog_live_bottom_follow_follow_bg);
        // Only a favoriteId of exactly "0" counts as not followed. Any other value, including
        // null, takes the followed branch. The two branches give iv_follow opposite visibility and
        // use different text and colors.
        if ("0".equals(item.getFavoriteId())) {
            llFollow.setSelected(false);
            helper.setGone(R.id.iv_follow, true);
            helper.setText(R.id.tv_follow, R.string.dialog_live_bottom_follow_follow);
            helper.setTextColor(R.id.tv_follow, Utils.getColor(R.color.dialog_live_bottom_follow_follow_text_color));
        } else {
            llFollow.setSelected(true);
            helper.setGone(R.id.iv_follow, false);
            helper.setText(R.id.tv_follow, R.string.tao_fans_followed);
            helper.setTextColor(R.id.tv_follow, Utils.getColor(R.color.dialog_live_bottom_follow_followed_text_color));
        }
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, TaoFans item, List<Object> payloads) {
        // The payload contents are ignored, so any payload triggers only the follow-state refresh.
        setFollow(helper, item);
    }
}
