/*
 * Lists service notes as rows of title and message, with a divider under every row except the
 * last.
 */
package com.syvidex.store.adapter.mall;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.dialog.ServiceNoteDialog;

import java.util.List;

public class ServiceNoteAdapter extends BaseQuickAdapter<ServiceNoteDialog.Item, BaseViewHolder> {

    public ServiceNoteAdapter(List<ServiceNoteDialog.Item> mData) {
        super(R.layout.dialog_item_service_note, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceNoteDialog.Item item) {
        helper.setText(R.id.tv, item.title);
        helper.setText(R.id.tv_message, item.message);
        // Both branches are needed because recycled rows keep their old visibility, so a divider
        // hidden on the former last row would stay hidden after the list grows.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }


}
