/*
 * Shows each order as a row with the shop name, status text, item count, price and a nested list
 * of its goods drawn by OrderOtherGoodsAdapter. Each holder builds its nested RecyclerView and
 * adapter once, and convert only swaps in the order's items. Taps on a nested goods row are
 * forwarded to this adapter's item click listener with the outer row's position.
 */
package com.syvidex.store.adapter.my.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.OrderBean;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, OrderAdapter.CustomVH> {

    public OrderAdapter() {
        super(R.layout.adapter_order);
    }

    @Override
    protected void convert(CustomVH helper, OrderBean item) {
        helper.setText(R.id.text_shop, item.getShopName());
        helper.setText(R.id.text_status, item.getStatusText());
        // order_num is a format string filled with the number of goods; the real price is appended
        // after the money string.
        helper.setText(R.id.text_num, mContext.getString(R.string.order_num, item.getItem().size()));
        helper.setText(R.id.text_money, mContext.getString(R.string.money) + item.getRealPrice());
        helper.adapter.replaceData(item.getItem());

        // Only statuses 3 and 4 show layout_btn, each with its own btn_red label; every other
        // status hides it.
        switch (item.getStatus()) {
            case 3:
                helper.setText(R.id.btn_red, mContext.getString(R.string.order_btn2));
                helper.setGone(R.id.layout_btn, true);
                break;
            case 4:
                helper.setText(R.id.btn_red, mContext.getString(R.string.order_btn3));
                helper.setGone(R.id.layout_btn, true);
                break;
            default:
                helper.setGone(R.id.layout_btn, false);
                break;
        }

        // The listener is set again on every bind so the lambda holds this holder, and it reads
        // the position at click time. It expects an item click listener to be set on OrderAdapter
        // first.
        helper.adapter.setOnItemClickListener((adapter, view, position) -> getOnItemClickListener().onItemClick(OrderAdapter.this, helper.itemView, helper.getLayoutPosition()));
        helper.addOnClickListener(R.id.text_shop, R.id.btn_red, R.id.btn_gray, R.id.recyclerView);

    }

    class CustomVH extends BaseViewHolder {
        RecyclerView recyclerView;
        OrderOtherGoodsAdapter adapter;

        public CustomVH(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);

            // A vertical LinearLayoutManager and one OrderOtherGoodsAdapter per holder are reused
            // across binds.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new OrderOtherGoodsAdapter();
            recyclerView.setAdapter(adapter);
        }
    }
}
