/*
 * Shows location search results, putting each entry's location name and address into the row's two
 * text views.
 */
package com.syvidex.store.adapter.streamer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.StreamLocation;

public class StreamLocationSearchAdapter extends BaseQuickAdapter<StreamLocation, BaseViewHolder> {

    public StreamLocationSearchAdapter() {
        super(R.layout.item_stream_location_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, StreamLocation item) {
        helper.setText(R.id.tv_location, item.getLocation());
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
