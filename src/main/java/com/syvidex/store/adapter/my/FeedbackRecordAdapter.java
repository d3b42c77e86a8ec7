/*
 * Fills a feedback record row with the ticket code, question, order id, detail and time, and marks
 * the state label as replied or pending.
 */
package com.syvidex.store.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.FeedbackRecordItem;

/**
 * 反馈记录
 */
public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackRecordItem, BaseViewHolder> {

    public FeedbackRecordAdapter() {
        super(R.layout.item_feedback_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackRecordItem item) {
        helper.setText(R.id.tv_code, "工单：" + item.getCode());
        helper.setText(R.id.tv_question, item.getQuestion());
        helper.setText(R.id.tv_order, item.getOrderId());
        helper.setText(R.id.tv_detail, item.getQuestionDetail());
        helper.setText(R.id.tv_time, item.getTime());
        TextView tvState = helper.getView(R.id.tv_state);
        // Only state "2" counts as replied, and any other value shows 待回复. The selected flag lets
        // the label's state-list resources style replied rows differently.
        boolean reply = item.getState().equals("2");
        tvState.setSelected(reply);
        tvState.setText(reply ? "已回复" : "待回复");
        // Taps on tv_look go to the item-child click listener that the owner sets.
        helper.addOnClickListener(R.id.tv_look);
    }
}
