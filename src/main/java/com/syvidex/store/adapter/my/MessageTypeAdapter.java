/*
 * Binds message categories: an icon, the name, the content text, and an unread badge fed from the
 * item's count through MyBadgeView.setNum.
 */
package com.syvidex.store.adapter.my;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.MessageType;
import com.syvidex.store.view.MyBadgeView;

/**
 * 消息列表
 */
public class MessageTypeAdapter extends BaseQuickAdapter<MessageType, BaseViewHolder> {

    public MessageTypeAdapter() {
        super(R.layout.item_message_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageType item) {
        // Glide shows default_img51 both while loading and on failure, so a row with a missing pic
        // still shows an icon.
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);
        helper.setText(R.id.tv_type, item.getName());
        helper.setText(R.id.tv_num, item.getContent());
        MyBadgeView view = helper.getView(R.id.badge_view);
        view.setNum(item.getNum());
    }
}
