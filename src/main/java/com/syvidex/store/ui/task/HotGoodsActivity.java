/*
 * Lists hot products in a two-column grid, loaded page by page from the server for the signed-in
 * member. The first page is requested once when the views are set up. Further pages load on scroll
 * while the next page number stays within the server's page count. Tapping a product opens its
 * goods screen with the product id.
 */
package com.syvidex.store.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.ShopHomeGoodsAdapter;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 热门商品
 */
public class HotGoodsActivity extends BaseTitleActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private ShopHomeGoodsAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, HotGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the shop sort layout; only its rv list is bound for this screen.
        return R.layout.activity_shop_sort;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("热门商品");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new ShopHomeGoodsAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_view, mRecyclerView, false);
        ((TextView) (empty.findViewById(R.id.tv))).setText("没有发现任何商品\n要不要去其他的频道看看呢~");
        ((ImageView) (empty.findViewById(R.id.iv))).setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        mAdapter.setEmptyView(empty);
        // Hidden until a response arrives, so the empty message is not shown during the first
        // load.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);

        // page is the next page to fetch. Once it passes pageCount, the footer is ended instead of
        // sending another request.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // goodsId is text and must parse as an int, or parseInt throws NumberFormatException.
            MallGoodsActivity.startFromHot(this, Integer.parseInt((mAdapter.getData().get(position)).getGoodsId()));
        });

        // The list loads only here, so it is not refreshed when the user comes back to this
        // screen.
        getData(false);
    }

    private int page = 1;
    private int pageCount = 1;

    void getData(boolean isLoadMore) {
        // Example: after a response with page 1 and page_count 2, page is 2, so scrolling fetches
        // page 2. Then page becomes 3 and loading ends.
        if (!isLoadMore) page = 1;
        HttpManager.builder().loader(this)
                .url("/tx_task.api.php")
                .dataDeviceKeyParam("act", "hot_product")
                .dataDeviceKeyParam("page", String.valueOf(page))
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(jsonObject -> {
                    List<GoodsBean> list = HttpManager.getGson().fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setNewData(list);
                    }
                    page = jsonObject.getJSONObject("data").getInt("page") + 1;
                    pageCount = jsonObject.getJSONObject("data").getInt("page_count");
                    // Turned on after every successful response, load-more ones included.
                    mAdapter.isUseEmpty(true);
                })
                .post();
    }
}
