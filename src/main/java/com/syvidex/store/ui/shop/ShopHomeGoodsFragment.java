/*
 * Shows a shop's goods in a two-column grid under a row of sort tabs (default order, sales, price)
 * and loads them page by page from the shop API's goods_list action. Each tab click goes through
 * setType. setType restyles the tabs and the price arrow, bumps mLoadGeneration, resets page to 1
 * and calls getData to replace the list. The adapter's load-more callback calls getData(true) to
 * append the next page while page has not passed pageCount. Each request captures the generation
 * at send time, so replies started before a later tab click are dropped.
 */
package com.syvidex.store.ui.shop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.ShopHomeGoodsAdapter;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TitleElevationHelper;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ShopHomeGoodsFragment extends BaseFragment {

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.rv_goods)
    RecyclerView mRecyclerView;

    private ShopHomeGoodsAdapter mAdapter;

    private String mShopId;
    /**
     * Sort modes stored in mCurrentType; getData sends the "sort", "sale_sort" or "price_sort"
     * parameter depending on which one is set.
     */
    private static final int TYPE_ALL = 1;
    private static final int TYPE_SALES = 2;
    private static final int TYPE_PRICE = 3;

    /**
     * Starts at 0, which matches no TYPE constant, so the first setType(TYPE_ALL) in initViews is
     * treated as a change and applies the tab styling.
     */
    private int mCurrentType;
    /**
     * page is the next page to request, taken from the reply's page plus one; pageCount is the
     * last page the server reported. After page 3 of 3 arrives, page becomes 4, so the next
     * load-more call ends loading instead of requesting.
     */
    private int page = 1, pageCount = 1;
    /**
     * True means ascending price order; only read while the price tab is selected.
     */
    private boolean priceUp = true;
    /**
     * Incremented on every setType; a reply whose captured generation differs from this value is
     * ignored.
     */
    private int mLoadGeneration;
    @BindView(R.id.tv_all)
    TextView mTvAll;

    /**
     * The shop id goes into the "id" argument and is read back in initViews.
     */
    public static ShopHomeGoodsFragment newInstance(String shopId) {
        ShopHomeGoodsFragment fragment = new ShopHomeGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(final View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Null when the fragment was created without arguments.
        mShopId = getArguments() != null ? getArguments().getString("id") : null;

        final GridLayoutManager manager = new GridLayoutManager(mBaseActivity, 2);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShopHomeGoodsAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View empty = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, mRecyclerView, false);
        ((TextView) empty.findViewById(R.id.tv)).setText("没有发现任何商品\n要不要去其他的频道转转~");
        ((ImageView) empty.findViewById(R.id.iv)).setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        mAdapter.setEmptyView(empty);
        // The empty view stays off until a reply arrives, so the empty message is not shown before
        // any data has loaded.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        // The goods id arrives as a string and is parsed to an int for MallGoodsActivity.start.
        mAdapter.setOnItemClickListener((adapter, itemView, position) ->
                MallGoodsActivity.start(requireContext(), Integer.parseInt(mAdapter.getData().get(position).getGoodsId())));
        // Selects the default tab and sends the first page-1 request.
        setType(TYPE_ALL);
        mRecyclerView.addOnScrollListener(new TitleElevationHelper(0, new View[]{mLlTitle}));
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
    }

    @OnClick(R.id.tv_all)
    void onAllClick() {
        setType(TYPE_ALL);
    }

    @OnClick(R.id.tv_sales)
    void onSalesClick() {
        setType(TYPE_SALES);
    }

    @OnClick(R.id.ll_price)
    void onPriceClick() {
        setType(TYPE_PRICE);
    }

    /**
     * Choosing a new tab resets price order to ascending. Tapping the price tab again flips the
     * arrow: ascending, then descending, then ascending. Tapping the selected all or sales tab
     * again changes no styling but still reloads from page 1.
     */
    private void setType(int type) {
        if (mCurrentType != type) {
            mCurrentType = type;
            setSelect();
            if (mCurrentType == TYPE_PRICE) {
                priceUp = true;
                mIvPrice.setImageResource(R.mipmap.price_up);
            } else {
                mIvPrice.setImageResource(R.mipmap.price_normal);
            }
        } else if (mCurrentType == TYPE_PRICE) {
            priceUp = !priceUp;
            if (priceUp)
                mIvPrice.setImageResource(R.mipmap.price_up);
            else
                mIvPrice.setImageResource(R.mipmap.price_down);
        }
        // Bumping the generation before the reload makes any in-flight reply, including a
        // load-more page, stale once it returns.
        mLoadGeneration++;
        page = 1;
        getData(false);
    }

    /**
     * 改变选中样式
     */
    private void setSelect() {
        // mCurrentType is one of the three TYPE values here, so exactly one tab ends up selected
        // and bold.
        mTvAll.setSelected(mCurrentType == TYPE_ALL);
        mTvAll.setTypeface(mCurrentType == TYPE_ALL ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvSales.setSelected(mCurrentType == TYPE_SALES);
        mTvSales.setTypeface(mCurrentType == TYPE_SALES ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvPrice.setSelected(mCurrentType == TYPE_PRICE);
        mTvPrice.setTypeface(mCurrentType == TYPE_PRICE ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * 获取数据
     *
     * @param ifLoadMore 是否为加载更多
     */
    void getData(final boolean ifLoadMore) {
        // For a fresh load, page has just been reset to 1 by setType; for load-more it holds the
        // value set by the previous reply.
        HttpManagerBuilder builder = HttpManager.builder().loader(this).url("/shop.api.php")

                .dataDeviceKeyParam("act", "goods_list")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", String.valueOf(page));
        if (mCurrentType == TYPE_ALL) {
            builder.dataDeviceKeyParam("sort", "desc");
        } else if (mCurrentType == TYPE_SALES) {
            builder.dataDeviceKeyParam("sale_sort", "desc");
        } else {
            // The price tab asks for ascending price_sort when priceUp is true, descending
            // otherwise.
            if (priceUp)
                builder.dataDeviceKeyParam("price_sort", "asc");
            else
                builder.dataDeviceKeyParam("price_sort", "desc");
        }
        final int generation = mLoadGeneration;
        builder.onSuccess(jsonObject -> {
            // Stale reply from before the last tab change; it must not overwrite the list or page
            // counters.
            if (generation != mLoadGeneration) return;
            List<GoodsBean> mData = HttpManager.getGson().fromJson(jsonObject.getJSONObject("data").getString("list"),
                    new TypeToken<List<GoodsBean>>() {
                    }.getType());
            // Load-more clears the adapter's loading state and appends; a fresh load replaces the
            // whole list.
            if (ifLoadMore) {
                mAdapter.loadMoreComplete();
                mAdapter.addData(mData);
            } else {
                mAdapter.setNewData(mData);
            }
            // A reply reporting page 2 sets the next request to page 3.
            page = jsonObject.getJSONObject("data").getInt("page") + 1;
            pageCount = jsonObject.getJSONObject("data").getInt("page_count");
            // The sort title row is hidden when the list has no goods.
            if (mAdapter.getData().size() == 0) {
                mLlTitle.setVisibility(View.GONE);
            } else {
                mLlTitle.setVisibility(View.VISIBLE);
            }
            mAdapter.isUseEmpty(true);
        }).post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_goods;
    }
}
