/*
 * Shows a list of search words, binding each entry's word to the title text of an item_search row.
 */
package com.syvidex.store.adapter.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.search.SearchModel;

public class SearchAdapter extends BaseQuickAdapter<SearchModel, SearchAdapter.GoodsVH> {

    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(GoodsVH helper, SearchModel item) {
        helper.setText(R.id.text_title, item.getWord());
    }

    /**
     * Adds no fields or behaviour to its base holder and only serves as the adapter's holder type.
     */
    static class GoodsVH extends BaseViewHolder {
        public GoodsVH(View view) {
            super(view);

        }
    }

}
