/*
 * Lists saved invoice titles with company and tax identifier, and turns row, edit and delete taps
 * into calls on an OnItemOperateListener. The constructor registers the adapter as its own
 * item-child click listener. convert registers the three clickable ids on each row, and
 * onItemChildClick routes taps by view id. changeData swaps in the new list through a diff, so
 * unchanged rows are not rebound.
 */
package com.syvidex.store.adapter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.Invoice;

import java.util.List;
import java.util.Objects;

public class InvoiceAdapter extends BaseQuickAdapter<Invoice, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    private OnItemOperateListener mListener;

    public InvoiceAdapter() {
        super(R.layout.item_invoice);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Invoice item) {
        helper.setText(R.id.tv_company, item.getCompany());
        helper.setText(R.id.tv_code, item.getIdentifier());
        // setGone gets false for iv_checked on every bind, whatever the item holds.
        helper.setGone(R.id.iv_checked, false);
        helper.addOnClickListener(R.id.rl_invoice_container, R.id.iv_edit, R.id.tv_delete);
    }

    public void changeData(List<Invoice> newData) {
        // Rows match by id. A matched row is rebound only when its company or identifier changed,
        // so edits to other fields will not refresh it.
        BaseQuickDiffCallback<Invoice> diffCallback = new BaseQuickDiffCallback<Invoice>(newData) {
            @Override
            protected boolean areItemsTheSame(Invoice oldItem, Invoice newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            protected boolean areContentsTheSame(Invoice oldItem, Invoice newItem) {
                return Objects.equals(oldItem.getCompany(), newItem.getCompany())
                        && Objects.equals(oldItem.getIdentifier(), newItem.getIdentifier());
            }
        };
        setNewDiffData(diffCallback);
    }

    public void setOnItemOperateListener(OnItemOperateListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // With no listener set, child taps are dropped.
        if (mListener == null) {
            return;
        }
        Invoice item = getItem(position);
        // Only the three ids registered in convert are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_invoice_container:
                mListener.onItemClick(position, item);
                break;
            case R.id.iv_edit:
                mListener.onItemEditClick(position, item);
                break;
            case R.id.tv_delete:
                mListener.onItemDeleteClick(position, item);
                break;
        }
    }

    /**
     * Each callback gets the clicked adapter position and the Invoice at that position at click
     * time.
     */
    public interface OnItemOperateListener {
        void onItemClick(int position, Invoice item);

        void onItemDeleteClick(int position, Invoice item);

        void onItemEditClick(int position, Invoice item);
    }
}
