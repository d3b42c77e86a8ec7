/*
 * Shows a paged goods list from /liveSearch.api.php, with all, sales and price tabs that reorder
 * it. A tab click goes through setType, which records the wanted tab in mPendingType and the
 * direction in mPriceAsc, then asks for a refresh. Only when that refresh succeeds does
 * checkPendingType copy them into mCurrentType and mCurrentPriceAsc, and setSelect repaints the
 * tabs. Load-more requests the next page in the shown list's order and appends it. The server
 * action comes from the vip flag and shop id that the factory methods store.
 */
package com.syvidex.store.ui.streamer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamerGoodsAdapter2;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.GoodsSelectEvent;
import com.syvidex.store.bean.streamer.ResultTotal;
import com.syvidex.store.dialog.StreamGoodsRelativeDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ETextView;

import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's load-more listener and as its item click listener, whose onRelativeClick
 * opens the relevance dialog.
 */
public class StreamTabGoodsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, StreamerGoodsAdapter2.OnGoodsItemClickListener {

    public static final String TAG = StreamTabGoodsFragment.class.getName();
    private static final String KEY_SHOP_ID = "key_shop_id";
    private static final String KEY_VIP = "key_vip";

    private String mShopId;
    private boolean mIsVip;
    /**
     * Last page number and total page count reported by the server; onLoadMoreRequested compares
     * them to decide whether another page exists.
     */
    private int mPage;
    private int mPageCount;
    private StreamerGoodsAdapter2 mGoodsAdapter;

    /**
     * Tab ids; 0 is left free so mPendingType can mean that no tab has been clicked yet.
     */
    private final static int TYPE_ALL = 1;
    private final static int TYPE_SALES = 2;
    private final static int TYPE_PRICE = 3;

    /**
     * Tab whose order the shown list uses; it changes only in checkPendingType, after a successful
     * refresh.
     */
    private int mCurrentType;
    /**
     * Price direction asked for by the latest click; switching to another tab resets it to true,
     * so the price tab always opens ascending.
     */
    private boolean mPriceAsc = false;
    /**
     * Tab asked for by the latest click; it stays 0 until the first tab change, so the first
     * refresh sends an empty order.
     */
    private int mPendingType = 0;
    /**
     * Price order of the list now shown. It follows mPriceAsc only once a refresh succeeds.
     */
    private boolean mCurrentPriceAsc = false;

    /**
     * Goods already chosen, plus the shop id and all-goods flag, all handed on to the adapter; the
     * set is read back from the arguments as a Serializable.
     */
    private HashSet<Goods2> mGoodsSet;
    private String mSelectShopId;
    private boolean mIsAllGoods;
    private String mRelevanceExplain;

    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @Override
    protected boolean userEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_tab_goods;
    }

    /**
     * Empty shop id with vip false, so requests use act buyed and the adapter gets its
     * bought-goods mode.
     */
    static StreamTabGoodsFragment newMyBuyInstance(HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods, String relevanceExplain) {
        return newInstance("", false, goodsSet, selectShopId, isAllGoods, relevanceExplain);
    }

    /**
     * Empty shop id with vip true; goodsListRequest checks vip first, so requests use act
     * forFemale despite the empty id.
     */
    static StreamTabGoodsFragment newVipInstance(HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods, String relevanceExplain) {
        return newInstance("", true, goodsSet, selectShopId, isAllGoods, relevanceExplain);
    }

    /**
     * Non-vip; a non-empty shopId makes requests use act getShopGoods with that shop_id, while an
     * empty one falls back to buyed.
     */
    public static StreamTabGoodsFragment newInstance(String shopId, HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods, String relevanceExplain) {
        return newInstance(shopId, false, goodsSet, selectShopId, isAllGoods, relevanceExplain);
    }

    /**
     * Packs every value into the arguments Bundle, which initData unpacks under the same keys.
     */
    private static StreamTabGoodsFragment newInstance(String shopId, boolean vip, HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods, String relevanceExplain) {
        StreamTabGoodsFragment fragment = new StreamTabGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SHOP_ID, shopId);
        bundle.putBoolean(KEY_VIP, vip);
        bundle.putSerializable("key_goods_set", goodsSet);
        bundle.putString("key_select_shop_id", selectShopId);
        bundle.putBoolean("key_all_goods", isAllGoods);
        bundle.putString("key_relevance_explain", relevanceExplain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // Without arguments every field keeps its default: null strings, false flags and a null
        // goods set.
        if (bundle != null) {
            mShopId = bundle.getString(KEY_SHOP_ID);
            mIsVip = bundle.getBoolean(KEY_VIP);
            mGoodsSet = (HashSet<Goods2>) bundle.getSerializable("key_goods_set");
            mSelectShopId = bundle.getString("key_select_shop_id");
            mIsAllGoods = bundle.getBoolean("key_all_goods");
            mRelevanceExplain = bundle.getString("key_relevance_explain");
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));

        // The first argument is true only for the bought-goods list (no shop id, not vip); the
        // same test picks the empty-list text below.
        mGoodsAdapter = new StreamerGoodsAdapter2(TextUtils.isEmpty(mShopId) && !mIsVip, mGoodsSet, mSelectShopId, mIsAllGoods);
        View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_stream_goods_empty, mRecyclerView, false);
        ETextView eTextView = emptyView.findViewById(R.id.tv);
        if (TextUtils.isEmpty(mShopId) && !mIsVip) {
            eTextView.setCustomText(getText(R.string.stream_goods_buy_empty_text));
        } else {
            eTextView.setCustomText(getText(R.string.stream_goods_empty_text));
        }
        mGoodsAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first refresh succeeds and turns it on, so no
        // empty message shows while page 1 is loading.
        mGoodsAdapter.isUseEmpty(false);
        mGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRecyclerView.setAdapter(mGoodsAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mGoodsAdapter.setOnGoodsItemClickListener(this);

        // Starts on the all tab; the first request sends an empty order because mPendingType is
        // still 0.
        mCurrentType = TYPE_ALL;
        setSelect();

        goodsListRequest(true);
    }

    /**
     * A refresh asks for page 1, while a load-more asks for mPage + 1. For example, once page 2 of
     * 5 is shown, the next load-more sends page 3.
     */
    private void goodsListRequest(boolean refresh) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/liveSearch.api.php")
                .dataUserKeyParam("page", refresh ? "1" : String.valueOf(mPage + 1))
                .dataUserKeyParam("order", refresh ? getOrderStr(mPendingType, mPriceAsc) : getOrderStr(mCurrentType, mCurrentPriceAsc))
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ResultTotal<Goods2>>() {
                    @Override
                    public void onSuccess(ResultTotal<Goods2> data, String msg) {
                        // Page info is stored before branching, so the next onLoadMoreRequested
                        // compares against the newest numbers.
                        mPage = data.getPageInfo().getPage();
                        mPageCount = data.getPageInfo().getPageCount();

                        if (refresh) {
                            // Replaces the list and only then lets the empty view show; the scroll
                            // back to the top is skipped when the result is empty.
                            mGoodsAdapter.isUseEmpty(true);
                            mGoodsAdapter.setNewData(data.getData());
                            if (!data.getData().isEmpty()) {
                                mRecyclerView.scrollToPosition(0);
                            }

                            // Only a successful refresh commits the clicked tab and direction; if
                            // it fails, the old tab stays highlighted.
                            checkPendingType();
                        } else {
                            // Ends the load-more spinner and appends the page below the rows
                            // already shown.
                            mGoodsAdapter.loadMoreComplete();
                            mGoodsAdapter.addData(data.getData());
                        }
                    }
                });

        // The vip flag is checked before the shop id, because vip instances carry an empty shop
        // id.
        if (mIsVip) {
            builder.dataUserKeyParam("act", "forFemale");
        } else if (TextUtils.isEmpty(mShopId)) {
            builder.dataUserKeyParam("act", "buyed");
        } else {
            builder.dataUserKeyParam("act", "getShopGoods")
                    .dataUserKeyParam("shop_id", mShopId);
        }

        // Refreshes go through the loader with no failure callback set here. A failed load-more
        // turns the footer to its failed state.
        if (refresh) {
            builder.loader(this);
        } else {
            builder.tag(this)
                    .onFailure((code, msg) -> mGoodsAdapter.loadMoreFail())
                    .onNetworkUnavailable(() -> mGoodsAdapter.loadMoreFail());
        }
        builder.post();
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
     * Clicking the current all or sales tab returns without a request. Example: with the price tab
     * ascending, a price click sets mPriceAsc to false and refreshes with goods_price-desc.
     */
    private void setType(int type) {
        if (mCurrentType != type) {
            mPendingType = type;
            mPriceAsc = true;
        } else {
            if (mCurrentType == TYPE_PRICE) {
                mPriceAsc = !mPriceAsc;
            } else {
                return;
            }
        }
        goodsListRequest(true);
    }

    private void checkPendingType() {
        // mPendingType is not cleared on success, so after the first successful switch it keeps
        // matching mCurrentType.
        mCurrentPriceAsc = mPriceAsc;
        if (mPendingType != 0) {
            mCurrentType = mPendingType;
            setSelect();
        }
    }

    /**
     * A refresh passes mPendingType, so the request carries the order just clicked before
     * mCurrentType catches up; load-more passes the shown list's order. It is empty for the all
     * tab and before any click. Example: the price tab in
     * descending order gives "goods_price-desc".
     */
    private String getOrderStr(int type, boolean priceAsc) {
        String orderStr = "";
        if (type == TYPE_SALES) {
            orderStr = "sales-desc";
        } else if (type == TYPE_PRICE) {
            orderStr = "goods_price-" + (priceAsc ? "asc" : "desc");
        }

        return orderStr;
    }

    /**
     * Selects and bolds only the tab that matches mCurrentType. The price arrow follows mPriceAsc,
     * which equals mCurrentPriceAsc when checkPendingType makes the call.
     */
    private void setSelect() {
        mTvAll.setSelected(mCurrentType == TYPE_ALL);
        mTvAll.setTypeface(mCurrentType == TYPE_ALL ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        mTvSales.setSelected(mCurrentType == TYPE_SALES);
        mTvSales.setTypeface(mCurrentType == TYPE_SALES ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        mTvPrice.setSelected(mCurrentType == TYPE_PRICE);
        mTvPrice.setTypeface(mCurrentType == TYPE_PRICE ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        if (mCurrentType == TYPE_PRICE) {
            mIvPrice.setImageResource(mPriceAsc ? R.mipmap.price_up : R.mipmap.price_down);
        } else {
            mIvPrice.setImageResource(R.drawable.stream_goods_tab_price_normal_img);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with mPage 5 and mPageCount 5 it ends loading instead of requesting page 6.
        if (mPage < mPageCount) {
            goodsListRequest(false);
        } else {
            mGoodsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRelativeClick() {
        new StreamGoodsRelativeDialog.Builder()
                .setRelevanceExplain(mRelevanceExplain)
                .build()
                .showDialog(this);
    }

    /**
     * Hands a select-all request straight to the adapter.
     */
    void onSelectAll() {
        mGoodsAdapter.onSelectAll();
    }

    @Subscribe
    public void onSelectGoodsChange(GoodsSelectEvent event) {
        mGoodsAdapter.onGoodsSelectChange(event);
    }
}
