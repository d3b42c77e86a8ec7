/*
 * Binds search results of contacts with the same row layout and invite-button states as the
 * grouped contact list. There is no grouping here, so every row except the last shows its divider.
 */
package com.syvidex.store.adapter.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.task.NoteBookItem;

public class NoteBookSearchAdapter extends BaseQuickAdapter<NoteBookItem, BaseViewHolder> {

    public NoteBookSearchAdapter() {
        super(R.layout.item_notebook);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBookItem item) {
        helper.setText(R.id.tv_name, item.getName());
        // Invited values 1 and 2 both show the already-invited state, and all other values show
        // the red invite button.
        if (item.getInvited() == 1 || item.getInvited() == 2) {
            helper.setText(R.id.btn, "已邀请");
            helper.setTextColor(R.id.btn, 0xFF999999);
            helper.setBackgroundColor(R.id.btn, 0x00FFFFFF);
        } else {
            helper.setText(R.id.btn, "邀请");
            helper.setTextColor(R.id.btn, 0xFFFF4556);
            helper.setBackgroundRes(R.id.btn, R.drawable.btn_red);
        }
        // Only the final row hides its divider, and it stays INVISIBLE rather than GONE.
        if (helper.getLayoutPosition() < mData.size() - 1) {
            helper.setVisible(R.id.line, true);
        } else {
            helper.setVisible(R.id.line, false);
        }
        // Taps on the button go to the adapter's child-click listener, which can read the item's
        // position.
        helper.addOnClickListener(R.id.btn);
    }
}
