/*
 * Binds the users listed on the red packet share screen. The head image is loaded through Glide
 * with a fallback drawable. Nickname, purchase description, time and amount are set as plain text.
 * The visibility of tv_have is switched by whether the item's range value is "2".
 */
package com.syvidex.store.adapter.my;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.RedPacketItem;

/**
 * 红包分享界面用户适配器
 */
public class ShareRedPacketAdapter extends BaseQuickAdapter<RedPacketItem, BaseViewHolder> {

    public ShareRedPacketAdapter() {
        super(R.layout.item_share_red_packet);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItem item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        Glide.with(mContext)
                .load(item.getHeadImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(ivHeader);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_content, item.getBuyDesc());
        helper.setText(R.id.tv_time, item.getBuyTime());
        helper.setText(R.id.tv_amount, item.getGiveMoney());
        // Any range value other than "2" gives tv_have the opposite visibility from "2".
        helper.setGone(R.id.tv_have, item.getIsRange().equals("2"));
    }
}
