/*
 * Binds followed-user rows with an avatar, a nickname, a level/anchor tag and a follow button.
 * setFollow draws the button from the item's id and favoriteId. Both the full bind and payload
 * binds use it, so a follow toggle can refresh the button without reloading the avatar. Button
 * taps go to the item-child click listener.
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
 * 关注用户
 */
public class FollowUserAdapter extends BaseQuickAdapter<TaoFans, BaseViewHolder> {

    public FollowUserAdapter() {
        super(R.layout.item_tao_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaoFans item) {
        ImageView imageView = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getHeaderImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(imageView);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.<TextView>getView(R.id.tv_tag).setText(Utils.getPersonTagString(item.getLevel(), item.getAnchor()));
        setFollow(helper, item);
        helper.addOnClickListener(R.id.ll_follow);
    }

    private void setFollow(BaseViewHolder helper, final TaoFans item) {
        LinearLayout ll = helper.getView(R.id.ll_follow);
        // The background is reset on every bind and its selected state picks the look, so the
        // selected flag set below must match the branch.
        ll.setBackgroundResource(R.drawable.dialog_live_bottom_follow_follow_bg);
        // An id of "0" is treated as not followed: setGone on iv_follow gets true here and false
        // in the followed branch. Any other id counts as followed, and favoriteId then picks the
        // label: "0" gives dialog_live_bottom_follow_followed, anything else gives
        // tao_fans_followed.
        if ("0".equals(item.getId())) {
            ll.setSelected(false);
            helper.setGone(R.id.iv_follow, true);
            helper.setText(R.id.tv_follow, R.string.dialog_live_bottom_follow_follow);
            helper.setTextColor(R.id.tv_follow, Utils.getColor(R.color.dialog_live_bottom_follow_follow_text_color));
        } else {
            ll.setSelected(true);
            helper.setGone(R.id.iv_follow, false);
            helper.setTextColor(R.id.tv_follow, Utils.getColor(R.color.dialog_live_bottom_follow_followed_text_color));
            if ("0".equals(item.getFavoriteId())) {
                helper.setText(R.id.tv_follow, R.string.dialog_live_bottom_follow_followed);
            } else {
                helper.setText(R.id.tv_follow, R.string.tao_fans_followed);
            }
        }
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, TaoFans item, List<Object> payloads) {
        setFollow(helper, item);
    }
}
