/*
 * Runs a goods search limited to one shop, whose id arrives in the launching intent. Pressing the
 * keyboard's search action stores the trimmed keyword and calls search(false), which posts a paged
 * goods_list request and fills the adapter. The fields page and pageCount are shared by search and
 * the load-more listener: each successful response sets page to the server's page plus one and
 * pageCount to its total, and the listener keeps fetching while page is not past pageCount. The
 * empty view stays hidden until a response arrives, tapping an item opens its goods screen, and
 * back or cancel closes the activity.
 */
package com.syvidex.store.ui.superiorlive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.superiorlive.SearchShopGoodsAdapter;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.ActivityTools;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ShopSearchActivity extends BaseActivity {

    /**
     * Intent extra key under which start stores the shop id and initViews reads it back.
     */
    private final static String SHOP_ID = "shop_id";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_back_top)
    ImageView btnBackTop;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.title_layout_top)
    RelativeLayout titleLayoutTop;


    /**
     * mShopId is fixed at launch; mKey holds the last submitted keyword and is reused by load-more
     * requests, so later pages continue the same search.
     */
    private String mShopId, mKey;
    private SearchShopGoodsAdapter mAdapter;
    /**
     * page is the next page to request and pageCount the server's total; both start at 1 so the
     * first load-more call passes the page <= pageCount check before any response.
     */
    private int page = 1, pageCount = 1;

    /**
     * Opens the search screen for one shop, passing its id as an intent extra.
     */
    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, ShopSearchActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets the system bars around the title layout: dark status-bar text and a white
        // navigation bar.
        ImmersionBar.with(this).titleBar(titleLayoutTop)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).init();
        mShopId = getIntent().getStringExtra(SHOP_ID);
        //搜索框
        Drawable sousuo = getDrawable(R.drawable.icon_layout_search);
        // The icon is 17dp converted to pixels; setCompoundDrawables uses the drawable's bounds,
        // so without setBounds the icon would have no size to draw at.
        int iconWidth = ScreenUtils.dp2px(this, 17);
        sousuo.setBounds(0, 0, iconWidth, iconWidth);
        etSearch.setCompoundDrawables(sousuo, null, null, null);
        // Only the IME search action is consumed. Input that trims to nothing, such as "  ",
        // returns true without a request, so the keyboard stays open and the list is unchanged;
        // other actions return false and get the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    mKey = etSearch.getText().toString().trim();
                    // Passing false resets page to 1, so a new keyword replaces the list instead
                    // of appending to it.
                    search(false);
                    ActivityTools.hideInputMethod(this);
                    changeTitle();
                }
                return true;
            }
            return false;
        });
        //RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchShopGoodsAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("当前搜索关键字没有找到商品\n尝试一下其他关键字吧~");
        ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.empty_search_shop);
        mAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until search's success callback enables it, so no "not
        // found" message shows before the first search.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // Runs when the list nears its end: while page <= pageCount it fetches the next page,
        // otherwise it ends loading. After a response with page 3 and page_count 3, page is 4, so
        // the next call ends.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                search(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
        // The goods id string is parsed to an int; a non-numeric id throws NumberFormatException.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                MallGoodsActivity.start(this, Integer.parseInt(mAdapter.getData().get(position).getGoodsId())));
    }

    /**
     * Shows the back arrow, moves the search box 37dp right to make room for it, and hides the
     * cancel text.
     */
    private void changeTitle() {
        btnBackTop.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) etSearch.getLayoutParams()).leftMargin = ScreenUtils.dp2px(this, 37);
        tvCancle.setVisibility(View.GONE);
    }

    /**
     * With canLoadMore true, the next page is appended; with false, the request restarts at page 1
     * and replaces the data. Each request sends the shop id, keyword, page and stored user id.
     */
    private void search(boolean canLoadMore) {
        if (!canLoadMore) {
            page = 1;
        }
        HttpManager.builder().loader(this)
                .url("/shop.api.php")
                .dataDeviceKeyParam("act", "goods_list")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("goods_name", mKey)
                .dataDeviceKeyParam("page", String.valueOf(page))
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(json -> {
                    List<GoodsBean> list = HttpManager.getGson().fromJson(json.getJSONObject("data").getString("list"), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    // On the load-more path the footer's loading state ends before the page is
                    // appended; a fresh search swaps in the whole list.
                    if (canLoadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setNewData(list);
                    }
                    // The server's returned page, not the requested one, drives the next request:
                    // data.page 2 with page_count 5 leaves page = 3 and pageCount = 5.
                    page = json.getJSONObject("data").getInt("page") + 1;
                    pageCount = json.getJSONObject("data").getInt("page_count");
                    mAdapter.isUseEmpty(true);
                }).onRequestAfter(cancelled -> checkData()).post();
    }

    /**
     * Runs after every request, cancelled or not; when the adapter reports an empty-view count of
     * zero, it installs a new copy of the empty view on a grey background.
     */
    private void checkData() {
        if (mAdapter.getEmptyViewCount() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            emptyView.findViewById(R.id.root).setBackgroundColor(0xfff6f6f6);
            ((TextView) emptyView.findViewById(R.id.tv)).setText("当前搜索关键字没有找到商品\n尝试一下其他关键字吧~");
            ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.empty_search_shop);
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * The back arrow and the cancel text both just finish the activity.
     */
    @OnClick({R.id.btn_back_top, R.id.tv_cancle})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_back_top:
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search;
    }
}
