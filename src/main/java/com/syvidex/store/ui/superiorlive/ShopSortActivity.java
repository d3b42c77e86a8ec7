/*
 * Shows one shop's goods, filtered by a first-level and a second-level category, in a two-column
 * grid. start packs the shop id, both category ids and a title into the intent. initViews reads
 * them, sets the title, sets up the adapter and calls getData(false). getData and the load-more
 * listener share page and pageCount: each successful response sets page to the server's page plus
 * one and pageCount to its total, and loading ends once page passes pageCount. Tapping an item
 * opens its goods screen.
 */
package com.syvidex.store.ui.superiorlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class ShopSortActivity extends BaseTitleActivity {

    /**
     * Intent extra keys shared by start and initViews.
     */
    private final static String SHOP_ID = "shop_id";
    private final static String FIRST_ID = "first_id";
    private final static String SECOND_ID = "second_id";
    private final static String NAME = "name";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Set once at launch and sent as shop_id, level1 and level2 on every request.
     */
    private String mShopId, mFirstId, mSecondId;
    private ShopHomeGoodsAdapter mAdapter;
    /**
     * page is the next page to request and pageCount the server's total; starting both at 1 lets
     * load-more pass its check before the first response.
     */
    private int page = 1, pageCount = 1;

    public static void start(Context context, String shopId, String firstId, String secondId, String title) {
        Intent intent = new Intent(context, ShopSortActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra(FIRST_ID, firstId);
        intent.putExtra(SECOND_ID, secondId);
        intent.putExtra(NAME, title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mFirstId = getIntent().getStringExtra(FIRST_ID);
        mSecondId = getIntent().getStringExtra(SECOND_ID);
        mShopId = getIntent().getStringExtra(SHOP_ID);
        String name = getIntent().getStringExtra(NAME);
        // A null or empty title is shown as blank text.
        if (TextUtils.isEmpty(name)) {
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(name);
        }
        //RecyclerView
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new ShopHomeGoodsAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Inflated against the RecyclerView without attaching it, so its layout params come from
        // the parent.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, mRecyclerView, false);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("没有发现任何商品\n要不要去其他的频道看看呢~");
        ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        mAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until the first successful response enables it.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        // Fetches the next page while page <= pageCount, otherwise ends loading; after page 2 of
        // 2, page is 3 and the next call ends.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
        // The goods id string is parsed to an int; a non-numeric id throws NumberFormatException.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                MallGoodsActivity.start(this, Integer.parseInt(mAdapter.getData().get(position).getGoodsId())));
        // The first load; false starts at page 1.
        getData(false);
    }

    /**
     * With canLoadMore true, the next page is appended; with false, the request restarts at page 1
     * and replaces the list.
     */
    void getData(boolean canLoadMore) {
        if (!canLoadMore) {
            page = 1;
        }
        HttpManager.builder().loader(this)
                .url("/shop.api.php")
                .dataDeviceKeyParam("act", "goods_list")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("level1", mFirstId)
                .dataDeviceKeyParam("level2", mSecondId)
                .dataDeviceKeyParam("page", String.valueOf(page))
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    List<GoodsBean> list = HttpManager.getGson().fromJson(json.getJSONObject("data").getString("list"), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    // Load-more ends the footer's loading state before appending; the first load
                    // replaces the whole data set.
                    if (canLoadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setNewData(list);
                    }
                    // The next page comes from the server's reply: data.page 1 with page_count 4
                    // gives page = 2 and pageCount = 4.
                    page = json.getJSONObject("data").getInt("page") + 1;
                    pageCount = json.getJSONObject("data").getInt("page_count");
                    // Enables the empty view only after a successful response.
                    mAdapter.isUseEmpty(true);
                }).post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_sort;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
