/*
 * Binds rows of invited friends, showing the avatar, name, time, the source as text and the reward
 * tags. Which reward tags appear depends on memberLevel and content, which come in through setters
 * that do not refresh the list, so they should be set before rows are bound. The last row hides
 * its divider.
 */
package com.syvidex.store.adapter.task;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.task.FriendsItem;

public class FriendsAdapter extends BaseQuickAdapter<FriendsItem, BaseViewHolder> {

    /**
     * Defaults to 0. A value above 1 shows the VIP reward tag; any other value shows content in
     * tv_tag3 instead.
     */
    private int memberLevel;
    private String content;

    public FriendsAdapter() {
        super(R.layout.adapter_friends);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsItem item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(iv.getContext()).load(item.getHeadImage())
                .placeholder(R.drawable.default_img51)
                .centerCrop()
                .into(iv);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_date, item.getCTime());
        // Sources 1 and 2 have their own labels, and any other value, including 0, shows the scan
        // label.
        if (item.getSource() == 1) {
            helper.setText(R.id.tv_type, "通讯录");
        } else if (item.getSource() == 2) {
            helper.setText(R.id.tv_type, "微信");
        } else {
            helper.setText(R.id.tv_type, "扫码");
        }

        // setGone(id, false) makes the view GONE, so a null or empty price removes tag1 and the
        // space it took.
        if (TextUtils.isEmpty(item.getPrice())) {
            helper.setGone(R.id.tv_tag1, false);
        } else {
            helper.setGone(R.id.tv_tag1, true);
            helper.setText(R.id.tv_tag1, "海星+" + item.getPrice());
        }

        if (memberLevel > 1) {
            helper.setGone(R.id.tv_tag3, false);
            if (TextUtils.isEmpty(item.getPriceVip())) {
                helper.setGone(R.id.tv_tag2, false);
            } else {
                helper.setGone(R.id.tv_tag2, true);
                helper.setText(R.id.tv_tag2, "VIP+" + item.getPriceVip());
            }
        } else {
            helper.setGone(R.id.tv_tag2, false);
            helper.setGone(R.id.tv_tag3, true);
            helper.setText(R.id.tv_tag3, content);
        }
        // Only the last data row hides the divider. setVisible(false) leaves it INVISIBLE, so the
        // row height stays the same.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }

    /**
     * Stores the level without notifying the adapter, so rows that are already bound keep their
     * old tags until they are rebound.
     */
    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
