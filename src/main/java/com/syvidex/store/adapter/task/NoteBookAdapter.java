/*
 * Binds contact rows, each with a name and an invite button, for a list grouped by getIndex. A
 * divider is drawn only between neighbouring rows of the same group. Button taps are registered
 * through addOnClickListener and reach the adapter's child-click listener.
 */
package com.syvidex.store.adapter.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.task.NoteBookItem;

public class NoteBookAdapter extends BaseQuickAdapter<NoteBookItem, BaseViewHolder> {

    public NoteBookAdapter() {
        super(R.layout.item_notebook);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBookItem item) {
        helper.setText(R.id.tv_name, item.getName());
        // Invited values 1 and 2 both show the grey "already invited" state with a transparent
        // background, and any other value shows the red invite button.
        if (item.getInvited() == 1 || item.getInvited() == 2) {
            helper.setText(R.id.btn, "已邀请");
            helper.setTextColor(R.id.btn, 0xFF999999);
            helper.setBackgroundColor(R.id.btn, 0x00FFFFFF);
        } else {
            helper.setText(R.id.btn, "邀请");
            helper.setTextColor(R.id.btn, 0xFFFF4556);
            helper.setBackgroundRes(R.id.btn, R.drawable.btn_red);
        }
        if (helper.getLayoutPosition() < mData.size() - 1) {
            // Shows the divider only when the next row has the same index, so it disappears at
            // each group boundary and after the last row.
            if (item.getIndex().equals(mData.get(helper.getLayoutPosition() + 1).getIndex())) {
                helper.setVisible(R.id.line, true);
            } else {
                helper.setVisible(R.id.line, false);
            }
        } else {
            helper.setVisible(R.id.line, false);
        }
        helper.addOnClickListener(R.id.btn);
    }
}
