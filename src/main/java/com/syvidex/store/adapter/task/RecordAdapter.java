/*
 * Shows a withdrawal record list that mixes date header rows with record rows. The layout for each
 * row is chosen by the item type registered in the constructor. Header rows show the end date in a
 * custom typeface. Record rows show the withdrawal way, time, amount and a coloured status with an
 * icon, and their dividers depend on whether the next row shares the same end date.
 */
package com.syvidex.store.adapter.task;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.task.RecordItem;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.view.TextDrawable;

/**
 * 类 描 述： 明细
 */
public class RecordAdapter extends BaseMultiItemQuickAdapter<RecordItem, BaseViewHolder> {

    public RecordAdapter() {
        // Passing null starts the adapter with an empty list, and data is supplied later.
        super(null);
        // Type 0 maps to the header layout and type 1 to the record layout; these numbers must
        // match the values the items report as their type.
        addItemType(0, R.layout.item_brokerage_title);
        addItemType(1, R.layout.item_record);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RecordItem item) {
        if (item.isTop()) {
            helper.setTypeface(R.id.tv_date, TypefaceUtil.getTypeface());
            helper.setText(R.id.tv_date, item.getEndDate());
        } else {
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(item.getWithdrawWay());
            if (item.getWithdrawWay().contains("提现至")) {
                // Bolds everything after the three-character "提现至", so "提现至微信" makes "微信", indices
                // 3 to 5, bold.
                spannableStr.setSpan(new StyleSpan(Typeface.BOLD), item.getWithdrawWay().indexOf("提现至") + 3, item.getWithdrawWay().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_name,spannableStr);
            helper.setText(R.id.tv_date, item.getTime());
            // Every amount here is shown as money going out, so it always gets a minus sign.
            helper.setText(R.id.tv_money, "-" + item.getAccountPrice());

            TextDrawable statusView = helper.getView(R.id.tv_status);
            statusView.setText(item.getStatusText());
            // Status 1 is orange with the waiting icon, 2 is green with the success icon, and any
            // other value is red with the failure icon.
            if (item.getStatus() == 1) {
                statusView.setTextColor(0xFFFFAC00);
                statusView.setDrawableStart(R.drawable.cash_out_waite);
            } else if (item.getStatus() == 2) {
                statusView.setTextColor(0xFF51C647);
                statusView.setDrawableStart(R.drawable.cash_out_ok);
            } else {
                statusView.setTextColor(0xFFFF4556);
                statusView.setDrawableStart(R.drawable.cash_out_faile);
            }
            if (helper.getLayoutPosition() < mData.size() - 1) {
                // If the next row has the same end date, the thin divider shows and line2 is gone.
                // At a date change, line2 shows and the thin line is hidden. The last row shows
                // neither.
                if (item.getEndDate().equals(mData.get(helper.getLayoutPosition() + 1).getEndDate())) {
                    helper.setVisible(R.id.line, true);
                    helper.setGone(R.id.line2, false);
                } else {
                    helper.setVisible(R.id.line, false);
                    helper.setGone(R.id.line2, true);
                }
            } else {
                helper.setVisible(R.id.line, false);
                helper.setGone(R.id.line2, false);
            }
            helper.addOnClickListener(R.id.tv_status);
        }
    }

}
