/*
 * Supplies the layout and the ids of its three state children (loading, failed, no more data) to
 * the adapter library's LoadMoreView, which shows one of them per load state.
 */
package com.syvidex.store.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvidex.store.R;

/**
 * 列表加载更多的底部视图：加载中 / 加载失败(点击重试) / 没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        // Returning a valid id here tells the base class that an "end" view exists to show.
        return R.id.custom_load_more_end;
    }
}
