/*
 * Supplies banner pages from BannerBean items. Every page uses the item_loop_view layout, and each
 * LoopViewHolder is built with the stored context and corner radius. Binding is passed straight to
 * the holder.
 */
package com.syvidex.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvidex.store.R;
import com.syvidex.store.bean.home.HomeFragmentData;
import com.zhpan.bannerview.BaseBannerAdapter;

public class HomeSubFragmentLoopViewAdapter extends BaseBannerAdapter<HomeFragmentData.DataBean.BannerBean, LoopViewHolder> {

    private Context context;
    private int roundCorner;

    /**
     * The radius is handed to every holder at creation and applied there once, not on each bind.
     */
    public HomeSubFragmentLoopViewAdapter(Context context, int roundCorner) {
        this.context = context;
        this.roundCorner = roundCorner;
    }

    @Override
    protected void onBind(LoopViewHolder holder, HomeFragmentData.DataBean.BannerBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public LoopViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new LoopViewHolder(itemView, roundCorner, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_loop_view;
    }
}
