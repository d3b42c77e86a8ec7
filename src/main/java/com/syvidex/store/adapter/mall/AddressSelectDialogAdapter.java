/*
 * Shows a dialog list in which each row hosts its own nested vertical list of addresses, built by
 * AddressSelectDialogItemAdapter from that row's AddressSelectItem. A tap inside any nested list
 * reaches this adapter through OnAddressSelectItemListener and is passed on unchanged to the one
 * OnAddressSelectListener set here.
 */
package com.syvidex.store.adapter.mall;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.Address;
import com.syvidex.store.bean.mall.AddressSelectItem;

import java.util.List;

public class AddressSelectDialogAdapter extends BaseQuickAdapter<AddressSelectItem, BaseViewHolder>
    implements AddressSelectDialogItemAdapter.OnAddressSelectItemListener {
    /**
     * Receives every address picked in any row; while unset, picks are dropped.
     */
    private OnAddressSelectListener mListener;

    public AddressSelectDialogAdapter(List<AddressSelectItem> data) {
        super(R.layout.item_dialog_address_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressSelectItem item) {
        // A new layout manager and inner adapter are built on every bind, so the nested highlight
        // is seeded from the item's stored select position each time.
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        AddressSelectDialogItemAdapter adapter = new AddressSelectDialogItemAdapter(item.getAddressList());
        adapter.setSelectPosition(item.getSelectPosition());
        adapter.setOnAddressSelectItemListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onAddressSelectItem(Address address) {
        if (mListener != null) {
            mListener.onAddressSelect(address);
        }
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnAddressSelectListener {
        void onAddressSelect(Address address);
    }
}
