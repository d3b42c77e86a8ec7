/*
 * Lists one level of address regions with a check mark on at most one row. A click moves the mark
 * through setSelectPosition and only then hands the clicked Address to the listener, so the redraw
 * is queued before the callback runs.
 */
package com.syvidex.store.adapter.mall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.Address;

import java.util.List;

public class AddressSelectDialogItemAdapter extends BaseQuickAdapter<Address, BaseViewHolder>
    implements BaseQuickAdapter.OnItemClickListener {

    /**
     * -1 means no row is marked; convert compares each row's layout position against it.
     */
    private int mSelectPosition = -1;

    private OnAddressSelectItemListener mListener;

    public AddressSelectDialogItemAdapter(List<Address> data) {
        super(R.layout.item_address_select, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Address address) {
        baseViewHolder.setText(R.id.tv, address.getRegionName());
        baseViewHolder.setVisible(R.id.iv_select, baseViewHolder.getLayoutPosition() == mSelectPosition);
    }

    public void setSelectPosition(int position) {
        // Re-selecting the marked row redraws nothing. Otherwise the old and new rows are both
        // redrawn: moving from 2 to 5 refreshes rows 2 and 5, while moving from -1 refreshes only
        // row 5.
        if (position == this.mSelectPosition) {
            return;
        }
        int lastPosition = this.mSelectPosition;
        this.mSelectPosition = position;
        if (lastPosition != -1) {
            notifyItemChanged(lastPosition);
        }
        notifyItemChanged(mSelectPosition);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        setSelectPosition(position);
        if (mListener != null) {
            Address address = mData.get(position);
            mListener.onAddressSelectItem(address);
        }
    }

    public void setOnAddressSelectItemListener(OnAddressSelectItemListener listener) {
        this.mListener = listener;
    }

    public interface OnAddressSelectItemListener {
        void onAddressSelectItem(Address item);
    }
}
