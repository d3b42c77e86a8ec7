/*
 * Binds order messages to item_msg_order rows. Each row shows title, goods name, time, order
 * number, buyer and an unread dot. typeS chooses the detail lines: order reminders show amount and
 * piece count with the third line hidden, while refund-related types show refund amount and
 * reason.
 */
package com.syvidex.store.adapter.my.message;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.message.MsgBean;

/**
 * 消息->我的订单
 */

public class MsgOrderAdapter extends BaseQuickAdapter<MsgBean.ListBean, BaseViewHolder> {
    public MsgOrderAdapter() {
        super(R.layout.item_msg_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.ListBean item) {
        helper.setText(R.id.text_status, item.getTitle());
        helper.setText(R.id.text_title, item.getGoodsName());
        helper.setText(R.id.text_time, item.getAddTime());
        helper.setText(R.id.text_no, "订单编号：" + item.getOrderNo());
        // A noRead of 0 hides the red dot; any other value shows it.
        if (item.getNoRead() == 0) {
            helper.setGone(R.id.img_red, false);
        } else {
            helper.setGone(R.id.img_red, true);
        }
        helper.setText(R.id.text_content1, "买家：" + item.getSName());
        // A typeS outside 1 to 6 matches no case, so text_content2 and text_content3 keep whatever
        // a reused row last showed.
        switch (item.getTypeS()) {
            case 1://新订单提醒
            case 2://未支付提醒
            case 6://商家新订单提醒
                helper.setText(R.id.text_content2, "金额：" + item.getTotalPrice() + "　件数：" + item.getNum());
                helper.setGone(R.id.text_content3, false);
                break;
            case 3://退款通知
            case 4://退货通知
            case 5://拒绝退款通知
                helper.setText(R.id.text_content2, "退款金额：" + item.getRefundPrice() + "元");
                helper.setText(R.id.text_content3, "退款原因：" + item.getReason());
                // The third line must be made visible again here, because a reused row may have
                // hidden it for an order reminder.
                helper.setGone(R.id.text_content3, true);
                break;
        }

        ImageView img = helper.getView(R.id.img_pic);
        Glide.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.default_img80)
                .centerCrop()
                .into(img);
    }
}
