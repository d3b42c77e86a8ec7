/*
 * Shows shops grouped by category tabs and keeps track of the goods selected so far. On start it
 * fetches the category list and builds one tab per category. It then requests page 1 of shops for
 * the first category, and selecting any tab requests page 1 again for that tab's category id.
 * mPage and mPageCount come from each response and decide whether scrolling to the end fetches the
 * next page or ends paging. The selected-goods set comes from the launching intent and changes
 * through GoodsSelectEvent. It is shown in the settle view and passed, with the selected shop id,
 * to StreamShopActivity when a shop is tapped.
 */
package com.syvidex.store.ui.streamer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamShopAdapter;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.GoodsSelectEvent;
import com.syvidex.store.bean.streamer.ResultTotal;
import com.syvidex.store.bean.streamer.Shop;
import com.syvidex.store.bean.streamer.ShopClassify;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.StreamSelectGoodsSettleView;
import com.syvidex.store.view.tab.XTabLayout;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StreamShopClassifyActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        StreamShopAdapter.OnShopItemClickListener {

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_settle)
    StreamSelectGoodsSettleView mSettleView;

    private StreamShopAdapter mShopAdapter;
    /**
     * Page number the server reported in the latest response; the next page request asks for mPage
     * + 1.
     */
    private int mPage;
    /**
     * Total page count from the latest response; load-more keeps fetching only while mPage is
     * below it.
     */
    private int mPageCount;
    /**
     * Category id of the current tab; each shop-list request captures it so late responses for
     * another category can be ignored.
     */
    private String mClassifyId;

    /**
     * Goods selected so far, filled from the intent, changed by onSelectGoodsChange and handed on
     * to StreamShopActivity.
     */
    private HashSet<Goods2> mGoodsSet;
    /**
     * Shop id of the goods most recently selected; set to an empty string once nothing is
     * selected.
     */
    private String mSelectShopId;
    private boolean mIsAllGoods;
    private String mRelevanceExplain;

    /**
     * The extra keys here must match the ones initData reads back; the HashSet travels as a
     * Serializable extra.
     */
    public static void start(Context context, HashSet<Goods2> goodsSet, String selectedShopId, boolean isAllGoods,
                             String relevanceExplain) {
        Intent intent = new Intent(context, StreamShopClassifyActivity.class);
        intent.putExtra("key_goods_set", goodsSet);
        intent.putExtra("key_select_shop_id", selectedShopId);
        intent.putExtra("key_all_goods", isAllGoods);
        intent.putExtra("key_relevance_explain", relevanceExplain);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // Unchecked cast that relies on start having stored a HashSet under this key.
        mGoodsSet = (HashSet<Goods2>) bundle.getSerializable("key_goods_set");
        mSelectShopId = bundle.getString("key_select_shop_id");
        mIsAllGoods = bundle.getBoolean("key_all_goods");
        mRelevanceExplain = bundle.getString("key_relevance_explain");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.stream_shop_classify_title);
        mLine.setVisibility(View.GONE);
        // Gives the title bar the same elevation as the tab layout beneath it.
        mTitleView.setElevation(mTabLayout.getElevation());

        mTabLayout.addOnTabSelectedListener(new XTabLayout.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tag is the category id set on each tab in shopClassifyRequest.
                mClassifyId = (String) tab.getTag();
                shopListRequest(true);
            }
        });
        // The count shows the selection passed in; select-all starts off.
        mSettleView.setCount(mGoodsSet);
        mSettleView.setSelectAllState(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShopAdapter = new StreamShopAdapter(mIsAllGoods);
        // The empty view is registered but disabled, so it cannot show before the first page of a
        // category has arrived.
        mShopAdapter.setEmptyView(R.layout.layout_stream_shop_classify_empty, mRecyclerView);
        mShopAdapter.isUseEmpty(false);
        mShopAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mShopAdapter);
        mShopAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mShopAdapter.setOnShopItemClickListener(this);
        // Only categories are requested here; the first shop list is requested from this call's
        // success callback.
        shopClassifyRequest();
    }

    private void shopClassifyRequest() {
        HttpManager.builder()
                .loader(this)
                .url("/liveSearch.api.php")
                .dataUserKeyParam("act", "getCategory")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<List<ShopClassify>>() {
                    @Override
                    public void onSuccess(List<ShopClassify> data, String msg) {
                        // Clears earlier tabs so a repeated response does not duplicate them.
                        mTabLayout.removeAllTabs();
                        for (ShopClassify shopClassify : data) {
                            XTabLayout.Tab tab = mTabLayout.newTab();
                            tab.setText(shopClassify.getName());
                            tab.setTag(shopClassify.getId());
                            mTabLayout.addTab(tab, false);
                        }
                        // Moves the tab indicator to the first tab; the first category's shops are
                        // requested explicitly just below.
                        mTabLayout.setScrollPosition(0, 0f, true);
                        // With no categories, no shop request is sent and the list stays empty
                        // with its empty view disabled.
                        if (!data.isEmpty()) {
                            mClassifyId = data.get(0).getId();
                            shopListRequest(true);
                        }
                    }
                })
                .post();
    }

    private void shopListRequest(final boolean isFirstPage) {
        // The category at send time, compared in the callback with whatever tab is current when
        // the response arrives.
        final String classifyId = mClassifyId;
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/liveSearch.api.php")
                .dataUserKeyParam("act", "getShops")
                .dataUserKeyParam("page", isFirstPage ? "1" : String.valueOf(mPage + 1))
                .dataUserKeyParam("category_id", mClassifyId)
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ResultTotal<Shop>>() {
                    @Override
                    public void onSuccess(ResultTotal<Shop> data, String msg) {
                        // The user switched tabs while this request was in flight, so its shops
                        // belong to another category and are dropped.
                        if (!TextUtils.equals(classifyId, mClassifyId)) {
                            return;
                        }
                        mPage = data.getPageInfo().getPage();
                        mPageCount = data.getPageInfo().getPageCount();
                        if (isFirstPage) {
                            // The empty view is enabled only now, so it appears only after the
                            // server returns an empty first page.
                            mShopAdapter.isUseEmpty(true);
                            mShopAdapter.setNewData(data.getData());
                            if (!data.getData().isEmpty()) {
                                mRecyclerView.scrollToPosition(0);
                            }
                        } else {
                            // Ends the load-more footer's loading state before the new page is
                            // appended.
                            mShopAdapter.loadMoreComplete();
                            mShopAdapter.addData(data.getData());
                        }
                    }
                });
        // A first page uses the loader and clears the list first. A later page instead reports
        // failures to the footer so the next page can be retried.
        if (isFirstPage) {
            builder.loader(this);
            builder.onRequestBefore(() -> {
                mShopAdapter.isUseEmpty(false);
                // Clears the previous category's shops and hides the empty view while the new
                // category loads.
                mShopAdapter.setNewData(Collections.emptyList());
            });
        } else {
            builder.tag(this);
            builder.onFailure((code, msg) -> mShopAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mShopAdapter.loadMoreFail());
        }
        builder.post();
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with mPage 3 and mPageCount 3 no request is sent and the footer shows that
        // paging has ended.
        if (mPage < mPageCount) {
            shopListRequest(false);
        } else {
            mShopAdapter.loadMoreEnd();
        }
    }

    @Subscribe
    public void onSelectGoodsChange(GoodsSelectEvent event) {
        List<Goods2> goodsList = event.getGoodsList();
        if (event.isSelect()) {
            // Takes the shop id from the first goods item of the event, so a selecting event needs
            // a non-empty list.
            mSelectShopId = goodsList.get(0).getShopId();
            mGoodsSet.addAll(goodsList);
        } else {
            mGoodsSet.removeAll(goodsList);
            if (mGoodsSet.isEmpty()) {
                mSelectShopId = "";
            }
        }
        // Updates the settle view after either an add or a remove.
        mSettleView.setCount(mGoodsSet);
    }

    @Override
    public void onShopClick(Shop shop) {
        // Passes the current selection, so the next screen starts from the goods already chosen
        // here.
        StreamShopActivity.start(this, shop.getId(), shop.getName(), mGoodsSet, mSelectShopId, mIsAllGoods,
                mRelevanceExplain);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_shop_classify;
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

}
