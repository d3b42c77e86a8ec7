/*
 * Shows the signed-in member's browsing footprint as a two-column grid of goods, fetched page by
 * page from the goods API. initViews sets up the adapter with a load-more footer and an empty view
 * that stays hidden until the first response arrives, then sends the first request. Later pages
 * are requested only from onLoadMoreRequested, which compares mPage with mPageCount; each
 * successful response overwrites both. Tapping an item opens the goods page for that item's id.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.FootprintAdapter;
import com.syvidex.store.bean.my.Footprint;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TitleElevationHelper;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ETextView;

public class FootprintActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private FootprintAdapter mAdapter;
    /**
     * 当前页码
     */
    private int mPage;
    /**
     * 总页
     */
    private int mPageCount;

    /**
     * Launches the screen with no extras; it always starts from page 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FootprintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.footprint_title);
        mRecyclerView.setLayoutManager(new GridLayoutManager(FootprintActivity.this, 2));
        mAdapter = new FootprintAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Inflated against the RecyclerView with attachToRoot false, so it gets that parent's
        // layout params while the adapter decides when to add it.
        View emptyView = LayoutInflater.from(FootprintActivity.this).inflate(R.layout.layout_dialog_stream_goods_empty, mRecyclerView, false);
        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        ETextView tv = emptyView.findViewById(R.id.tv);
        tv.setCustomText(Utils.getString(R.string.footprint_empty_text));
        mAdapter.setEmptyView(emptyView);
        // Keeps the empty placeholder from showing before any data has loaded; the first
        // successful response turns it back on.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new TitleElevationHelper(mTitleView));
        // The adapter calls onLoadMoreRequested when the footer scrolls into view.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The click position indexes the adapter's current data list directly, and the goods id is
        // read from that entry.
        mAdapter.setOnItemClickListener((adapter, view, position) -> MallGoodsActivity.start(FootprintActivity.this, mAdapter.getData().get(position).getIntGoodsId()));

        footprintRequest(true);

    }

    /**
     * With isFirst true it asks for page "1" and replaces the list; otherwise it asks for mPage +
     * 1 and appends. For example, after a response reporting page 2, the next paging request sends
     * "3".
     */
    private void footprintRequest(final boolean isFirst) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "goods_footprint")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", isFirst ? "1" : String.valueOf(mPage + 1)).onSuccess(new SuccessBeanCallback<Footprint>() {
                    @Override
                    public void onSuccess(Footprint data, String tips) {
                        mPage = data.getPage();
                        mPageCount = data.getPageCount();
                        // Only the first page enables the empty view, so an empty first result
                        // shows the placeholder instead of a blank grid.
                        if (isFirst) {
                            mAdapter.isUseEmpty(true);
                            mAdapter.replaceData(data.getList());
                        } else {
                            // Marks the pending load-more as finished before appending, so the
                            // footer can trigger the next page.
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(data.getList());
                        }
                    }
                });
        // The first load goes through the activity's loader. Paging requests are only tagged, and
        // their failure and no-network paths must call loadMoreFail, or the footer would stay in
        // its loading state.
        if (isFirst) {
            builder.loader(FootprintActivity.this);
        } else {
            builder.tag(FootprintActivity.this);
            builder.onFailure((code, message) -> mAdapter.loadMoreFail());
            builder
                    .onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    @Override
    public void onLoadMoreRequested() {
        // With mPage 3 and mPageCount 3, no request is sent and loadMoreEnd marks the list as
        // finished. Before the first response both values are 0, which also ends loading.
        if (mPage < mPageCount) {
            footprintRequest(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
