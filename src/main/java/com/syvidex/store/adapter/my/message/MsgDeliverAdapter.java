/*
 * Shows delivery messages, which arrive in groups that each carry a date and a list of items.
 * Before flattening, each group's date is copied into its items, which are then appended to the
 * rows or replace them. convert fills in title, content, order number and date, shows a red dot
 * for unread items, and loads the picture with a default_img80 placeholder.
 */
package com.syvidex.store.adapter.my.message;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.message.MsgDeliverBean;
import com.syvidex.store.bean.my.message.MsgDeliverItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息->我的配送
 */

public class MsgDeliverAdapter extends BaseQuickAdapter<MsgDeliverItem, BaseViewHolder> {

    public MsgDeliverAdapter() {
        super(R.layout.item_msg_deliver);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDeliverItem item) {
        helper.setText(R.id.text_status, item.getTitle());
        helper.setText(R.id.text_title, item.getContent());
        helper.setText(R.id.text_no, item.getOrderNo());
        helper.setText(R.id.text_time, item.getCurDate());
        // setGone with true makes the view visible and with false hides it, so the red dot shows
        // only when noRead is non-zero.
        if (item.getNoRead() == 0) {
            helper.setGone(R.id.img_red, false);
        } else {
            helper.setGone(R.id.img_red, true);
        }
        ImageView img = helper.getView(R.id.img_pic);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(img);
    }

    /**
     * Groups holding one and four items add five rows, each stamped with the date of its own
     * group.
     */
    public void addDataFromBean(List<MsgDeliverBean> data) {
        List<MsgDeliverItem> tmpList = new ArrayList<>();
        for (MsgDeliverBean bean : data) {
            initMsgDeliverBean(bean);
            tmpList.addAll(bean.getData());
        }
        addData(tmpList);
    }

    /***
     * 初始化MsgDeliverBean值
     */
    private void initMsgDeliverBean(MsgDeliverBean bean) {
        // Changes the caller's items in place, so the same MsgDeliverItem objects keep the copied
        // date.
        for (int i = 0; i < bean.getData().size(); i++) {
            bean.getData().get(i).setCurDate(bean.getCurDate());
        }
    }

    /**
     * Same flattening as addDataFromBean, but the result replaces every existing row instead of
     * being appended.
     */
    public void replaceDataFromBean(List<MsgDeliverBean> data) {
        List<MsgDeliverItem> tmpList = new ArrayList<>();
        for (MsgDeliverBean bean : data) {
            initMsgDeliverBean(bean);
            tmpList.addAll(bean.getData());
        }
        replaceData(tmpList);
    }
}
