/*
 * Renders wallet transaction rows. A consume or recharge image is chosen from isConsume(), and the
 * title, time, amount and balance are shown as text. Both full and payload binds recompute whether
 * the row is the last data row. This lets the trailing space and line views be updated after the
 * list changes size, without a full rebind.
 */
package com.syvidex.store.adapter.my;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.WalletItem;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletItem, BaseViewHolder> {

    public WalletAdapter() {
        super(R.layout.item_wallet_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletItem item) {
        // Subtracts the header count so the index matches mData. With one header and 5 items,
        // layout position 5 gives index 4, which equals size - 1, so the row counts as last.
        int layoutPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isNotLast = layoutPosition != mData.size() - 1;
        // The space and line views share one visibility rule: one state on the last row, the other
        // on every other row.
        helper.setGone(R.id.space, isNotLast);
        helper.setGone(R.id.iv_line, isNotLast);

        ImageView ivHead = helper.getView(R.id.iv_state);
        Glide.with(mContext)
                .load(item.isConsume() ? R.drawable.wallet_consume_img : R.drawable.wallet_recharge_img)
                .into(ivHead);
        helper.setText(R.id.tv_title, item.getPayTitle());
        // The description's visibility follows isConsume(), while its text is set for every item.
        helper.setGone(R.id.tv_content, item.isConsume());
        helper.setText(R.id.tv_content, item.getBuyDesc());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_amount, item.getAmount());
        helper.setText(R.id.tv_balance, item.getLastAmount());
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, WalletItem item, List<Object> payloads) {
        // Repeated here because a payload bind skips convert. After rows are inserted or removed,
        // the row that used to be last needs its flag recomputed.
        int layoutPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isNotLast = layoutPosition != mData.size() - 1;
        helper.setGone(R.id.space, isNotLast);
        helper.setGone(R.id.iv_line, isNotLast);
    }
}
