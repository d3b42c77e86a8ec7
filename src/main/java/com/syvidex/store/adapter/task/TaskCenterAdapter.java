/*
 * Binds task rows, each with an icon, name, description, progress text and an action button styled
 * by the task's status. Reward tags appear only when their text is not empty. The row matched by
 * the last-row check gets a rounded bottom background and no divider. Button taps reach the
 * adapter's child-click listener.
 */
package com.syvidex.store.adapter.task;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.task.TaskItem;

public class TaskCenterAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

    public TaskCenterAdapter() {
        super(R.layout.adapter_task_center_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItem item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(iv.getContext()).load(item.getPic())
                .placeholder(R.drawable.default_img51)
                .centerCrop()
                .into(iv);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getText());
        helper.setText(R.id.tv_over, item.getOver());
        helper.setText(R.id.btn, item.getStatusName());
        // Status 1 gives white text on the task button background. Status 2 gives a red outline at
        // full opacity, and any other status gives the same outline at 60% opacity.
        if (item.getStatus() == 1) {
            helper.setTextColor(R.id.btn, Color.WHITE);
            helper.setBackgroundRes(R.id.btn, R.drawable.task_btn);
            helper.setAlpha(R.id.btn,1);
        } else if (item.getStatus() == 2) {
            helper.setTextColor(R.id.btn, 0xFFFF4556);
            helper.setBackgroundRes(R.id.btn, R.drawable.btn_round_red2);
            helper.setAlpha(R.id.btn,1);
        }else {
            helper.setTextColor(R.id.btn, 0xFFFF4556);
            helper.setBackgroundRes(R.id.btn, R.drawable.btn_round_red2);
            helper.setAlpha(R.id.btn,0.6f);
        }

        // A null or empty starfish value makes tag1 GONE so it takes no space.
        if (TextUtils.isEmpty(item.getStarfish())) {
            helper.setGone(R.id.tv_tag1, false);
        } else {
            helper.setGone(R.id.tv_tag1, true);
            helper.setText(R.id.tv_tag1, item.getStarfish());
        }

        // The VIP tag adds a "VIP+" prefix to the value, while tag1 shows its value as it is.
        if (TextUtils.isEmpty(item.getStarfishVip())) {
            helper.setGone(R.id.tv_tag2, false);
        } else {
            helper.setGone(R.id.tv_tag2, true);
            helper.setText(R.id.tv_tag2, "VIP+" + item.getStarfishVip());
        }

        // The position is compared with mData.size() rather than size minus 1. This picks out the
        // last data row when exactly one row comes before the data, e.g. one header and three
        // items put the last item at position 3.
        if (helper.getLayoutPosition() == mData.size()) {
            helper.setVisible(R.id.line, false);
            helper.setBackgroundRes(R.id.root,R.drawable.round_white8_bottom);
        } else {
            helper.setVisible(R.id.line, true);
            // A plain white background is set back on every other row, because recycled rows may
            // still carry the rounded bottom background.
            helper.setBackgroundColor(R.id.root,Color.WHITE);
        }
        helper.addOnClickListener(R.id.btn);
    }
}
