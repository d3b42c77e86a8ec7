/*
 * Turns groups of activity messages into a flat list of rows. Each group carries a date and a list
 * of items. Before flattening, addDataFromBean and replaceDataFromBean copy the group's date into
 * each of its items so that convert can show it per row. They then append the items to the
 * adapter's data or replace it.
 */
package com.syvidex.store.adapter.my.message;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.message.MsgActBean;
import com.syvidex.store.bean.my.message.MsgActItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息->活动消息
 */

public class MsgActAdapter extends BaseQuickAdapter<MsgActItem, BaseViewHolder> {
    public MsgActAdapter() {
        super(R.layout.item_msg_act);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgActItem item) {
        helper.setText(R.id.text_time, item.getCurDate());
        helper.setText(R.id.text_status, item.getTitle());
        helper.setText(R.id.text_title, item.getContent());
        ImageView img = helper.getView(R.id.img_pic);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img165)
                .centerCrop()
                .into(img);

    }

    /**
     * Groups holding two and three items become five rows appended at the end, the first two
     * showing the first group's date.
     */
    public void addDataFromBean(List<MsgActBean> data) {
        List<MsgActItem> tmpList = new ArrayList<>();
        for (MsgActBean bean : data) {
            initMsgActBean(bean);
            tmpList.addAll(bean.getData());
        }
        addData(tmpList);
    }

    /***
     * 初始化MsgActBean值
     */
    private void initMsgActBean(MsgActBean bean) {
        for (MsgActItem item : bean.getData()) {
            item.setCurDate(bean.getCurDate());
        }
    }

    /**
     * Flattens the groups the same way as addDataFromBean, but the result replaces all existing
     * rows instead of being appended.
     */
    public void replaceDataFromBean(List<MsgActBean> data) {
        List<MsgActItem> tmpList = new ArrayList<>();
        for (MsgActBean bean : data) {
            initMsgActBean(bean);
            tmpList.addAll(bean.getData());
        }
        replaceData(tmpList);
    }
}
