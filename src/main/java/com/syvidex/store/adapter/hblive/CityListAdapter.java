/*
 * Lists cities with one item layout, putting each city's name into its text view; the adapter
 * starts with no data.
 */
package com.syvidex.store.adapter.hblive;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.City;

public class CityListAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    public CityListAdapter() {
        super(R.layout.item_city_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, City item) {
        helper.setText(R.id.tv, item.getName());
    }
}
