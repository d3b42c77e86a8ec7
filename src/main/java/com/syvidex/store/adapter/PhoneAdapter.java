/*
 * Lists strings in dialog rows, each shown beside its number counted from 1.
 */
package com.syvidex.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhoneAdapter(List<String> data) {
        super(R.layout.dialog_item_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The int sum is computed before the empty string is appended, so layout position 0 shows
        // "1", not "01".
        helper.setText(R.id.text_number, helper.getLayoutPosition()+1 + "");
        helper.setText(R.id.text_tip, item);
    }
}
