/*
 * Shows the cash-out options, each with its price, starfish cost and either a count or a status
 * icon. A row's highlight depends on whether it is the selected row, and otherwise on its status.
 * setSelectedPosition stores the new position and refreshes every row, so the old selection loses
 * its highlight.
 */
package com.syvidex.store.adapter.task;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.task.TaskCashOutItem;

public class StarCashOutAdapter extends BaseQuickAdapter<TaskCashOutItem, BaseViewHolder> {

    /**
     * -1 means nothing is selected. The value is compared with each row's layout position.
     */
    private int selectedPosition = -1;

    public StarCashOutAdapter() {
        super(R.layout.item_task_cash_out);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCashOutItem item) {
        SpannableString ss = new SpannableString(item.getPrice());
        // When the price contains 元, the last character is made bold and shrunk to 62%. For "10元"
        // that is the 元 at index 2.
        if (item.getPrice().contains("元")) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), item.getPrice().length() - 1, item.getPrice().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.62f), item.getPrice().length() - 1, item.getPrice().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_money, ss);
        helper.setText(R.id.tv_star_number, item.getStarfish());
        // A count of 0 hides the count text and shows the status icon, and any other count does
        // the reverse.
        if (item.getNum() == 0) {
            helper.setGone(R.id.tv_number, false);
            helper.setVisible(R.id.iv_status, true);

        } else {
            helper.setText(R.id.tv_number, item.getNumText());
            helper.setGone(R.id.tv_number, true);
            helper.setVisible(R.id.iv_status, false);
        }
        // The selected row always gets full opacity and the selected background. Other rows with
        // status 1 stay fully opaque on the grey-alpha background, and all remaining rows drop to
        // 60% opacity on the grey background.
        if (helper.getLayoutPosition() == selectedPosition){
            helper.setAlpha(R.id.item_root,1f);
            helper.setBackgroundRes(R.id.item_root,R.drawable.task_cash_out_item_bg);
        }else{
            if (item.getStatus() == 1){
                helper.setAlpha(R.id.item_root,1f);
                helper.setBackgroundRes(R.id.item_root,R.drawable.task_cash_out_item_bg_gray_alpha);
            }else {
                helper.setAlpha(R.id.item_root,0.6f);
                helper.setBackgroundRes(R.id.item_root,R.drawable.task_cash_out_item_bg_gray);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * notifyDataSetChanged rebinds all rows, which clears the previous highlight as well as
     * drawing the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
