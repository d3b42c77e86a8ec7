/*
 * Lists red packet results from a list supplied at construction, one row per item, showing the
 * name and the price followed by the 元 unit.
 */
package com.syvidex.store.adapter.streamer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.RedPacketResultItem;

import java.util.List;

public class LiveRedPacketAdapter extends BaseQuickAdapter<RedPacketResultItem, BaseViewHolder> {

    public LiveRedPacketAdapter(List<RedPacketResultItem> data) {
        super(R.layout.item_dialog_live_red_packet, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketResultItem item) {
        holder.setText(R.id.tv_name, item.getName());
        // Plain string concatenation appends the unit, so a price of "8.88" shows as "8.88元".
        holder.setText(R.id.tv_amount, item.getPrice() + "元");
    }
}
