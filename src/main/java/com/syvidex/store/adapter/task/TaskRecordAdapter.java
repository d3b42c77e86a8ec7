/*
 * Shows a starfish record list made of date header rows and record rows, with the layout for each
 * row chosen by its registered item type. Header rows show the end date in a custom typeface.
 * Record rows show an icon, the title, the time and a signed amount, and a title that contains
 * both an invite phrase and a register phrase gets a bold part. Dividers appear only between
 * records that share an end date.
 */
package com.syvidex.store.adapter.task;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.task.TaskRecordItem;
import com.syvidex.store.utils.TypefaceUtil;

public class TaskRecordAdapter extends BaseMultiItemQuickAdapter<TaskRecordItem, BaseViewHolder> {

    public TaskRecordAdapter() {
        // Passing null starts the adapter with an empty list.
        super(null);
        // Type 0 maps to the header layout and type 1 to the record layout, and these must match
        // the item types.
        addItemType(0, R.layout.item_task_reocrd_title);
        addItemType(1, R.layout.task_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRecordItem item) {
        // Header rows bind only the date, and everything below applies to record rows.
        if (item.isTop()) {
            helper.setTypeface(R.id.tv_date, TypefaceUtil.getTypeface());
            helper.setText(R.id.tv_date, item.getEndDate());
        } else {

            ImageView iv = helper.getView(R.id.iv);

            Glide.with(iv.getContext()).load(item.getPic())
                    .placeholder(R.drawable.default_img51)
                    .centerCrop()
                    .into(iv);

            // Only titles containing both phrases get styling. The bold span runs from just after
            // the four-character "邀请好友" to just before the next "注册" after it.
            if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("邀请好友") && item.getTitle().contains("注册")){
                SpannableStringBuilder spannableStr = new SpannableStringBuilder(item.getTitle());
                int boldStart = item.getTitle().indexOf("邀请好友")+4;
                // For "邀请好友张三注册", boldStart is 4 and boldEnd is 6, so "张三" becomes bold. If no
                // "注册" follows the invite phrase, indexOf returns -1 and the check below leaves
                // the title plain.
                int boldEnd = item.getTitle().indexOf("注册", boldStart);
                if (boldEnd >= boldStart) {
                    spannableStr.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tv_name,spannableStr);
            }else {
                helper.setText(R.id.tv_name, item.getTitle());
            }
            helper.setText(R.id.tv_date, item.getTime());

            // Type 1 is shown as income with a plus sign, and any other type as spending with a
            // minus sign.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_money, "+" + item.getPrice());
            } else {
                helper.setText(R.id.tv_money, "-" + item.getPrice());
            }

            // The divider shows only when the next row has the same end date. It is hidden at a
            // date change and on the last row.
            if (helper.getLayoutPosition() < mData.size() - 1) {
                if (item.getEndDate().equals(mData.get(helper.getLayoutPosition() + 1).getEndDate())) {
                    helper.setVisible(R.id.line, true);
                } else {
                    helper.setVisible(R.id.line, false);
                }
            } else {
                helper.setVisible(R.id.line, false);
            }
        }
    }

}
