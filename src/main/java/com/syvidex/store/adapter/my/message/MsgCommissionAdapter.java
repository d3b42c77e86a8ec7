/*
 * Binds commission messages to item_msg_commission rows, showing the time, the content, a fixed
 * link text and a picture. Glide shows default_img51 both while the picture loads and when loading
 * fails.
 */
package com.syvidex.store.adapter.my.message;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.message.MsgCommission;

/**
 * 消息->推荐收益
 */

public class MsgCommissionAdapter extends BaseQuickAdapter<MsgCommission, BaseViewHolder> {
    public MsgCommissionAdapter() {
        super(R.layout.item_msg_commission);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCommission item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_content, item.getContent());
        // The link text is the same on every row and does not come from the item.
        helper.setText(R.id.tv_go, "<查看我的收益>");
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);
    }
}
