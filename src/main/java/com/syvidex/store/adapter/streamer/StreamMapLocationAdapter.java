/*
 * Lists map locations with a marker image that shows which one is selected. Each new selection is
 * first offered to the listener, which can refuse it.
 */
package com.syvidex.store.adapter.streamer;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.StreamLocation;
import com.syvidex.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StreamMapLocationAdapter extends BaseQuickAdapter<StreamLocation, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private OnLocationClickListener mListener;
    /**
     * A value of -1 means nothing is selected; clearData sets it back to -1 while emptying the
     * list.
     */
    private int mSelectPosition = -1;

    public StreamMapLocationAdapter() {
        super(R.layout.item_stream_map_location);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, StreamLocation item) {
        setImage(helper);
        helper.setText(R.id.tv_location, item.getLocation());
        helper.setText(R.id.tv_address, item.getAddress());
    }

    private void setImage(BaseViewHolder helper) {
        if (helper.getLayoutPosition() == mSelectPosition) {
            helper.setImageResource(R.id.iv, R.drawable.stream_map_location_select_img);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.stream_map_location_normal_img);
        }
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, StreamLocation item, List<Object> payloads) {
        setImage(helper);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the row that is already selected does nothing. Otherwise the listener decides:
        // true moves the selection, and false keeps the old one and only shows a short toast.
        if (position != mSelectPosition) {
            boolean result = mListener.onItemClick(mData.get(position));
            if (result) {
                int lastSelectPosition = mSelectPosition;
                mSelectPosition = position;
                // Both the previous row and the new row are redrawn so their marker images swap.
                notifyItemChanged(lastSelectPosition, new Bundle());
                notifyItemChanged(mSelectPosition, new Bundle());
            } else {
                ToastUtils.showShortToast("超出可选定位范围");
            }
        }
    }

    public void setOnLocationClickListener(OnLocationClickListener listener) {
        mListener = listener;
    }

    public void clearData() {
        mSelectPosition = -1;
        replaceData(new ArrayList<>());
    }

    public StreamLocation getSelectLocation() {
        return getItem(mSelectPosition);
    }

    public interface OnLocationClickListener {
        boolean onItemClick(StreamLocation location);
    }
}
