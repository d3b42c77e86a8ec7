/*
 * Lists shops in one of three modes fixed by the factory method: recommended shops, the user's own
 * shops, or search results. Recommended and own-shop lists load page 1 as soon as the views are
 * set up. Search mode loads when it is created with text or when search receives new text, and
 * each first page of results reports its goods and shop counts to the hosting
 * StreamSearchActivity. Paging works the same way in every mode: mPage and mPageCount from each
 * response decide whether load-more fetches another page. The selected-goods set and shop id come
 * from the arguments, change through GoodsSelectEvent, and are passed to StreamShopActivity when a
 * shop is tapped.
 */
package com.syvidex.store.ui.streamer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ETextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class StreamShopFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        StreamShopAdapter.OnShopItemClickListener {

    public static final String TAG = StreamShopFragment.class.getName();

    private static final String KEY_SEARCH = "key_search";
    private static final String KEY_SEARCH_TEXT = "key_search_text";
    /**
     * This key stores the recommend flag, which chooses between recommended shops and the user's
     * own shops.
     */
    private static final String KEY_SHOP_TYPE = "key_shop_type";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private StreamShopAdapter mShopAdapter;
    private String mSearchText;

    /**
     * Page number the server reported last; the next request asks for mPage + 1.
     */
    private int mPage;
    /**
     * Total pages from the latest response; load-more stops once mPage reaches it.
     */
    private int mPageCount;

    /**
     * Chooses the search endpoint over the shop-list endpoint in both first-page and load-more
     * requests.
     */
    private boolean mIsSearch;
    /**
     * Used only outside search mode: true requests recommended shops, false requests the user's
     * own shops.
     */
    private boolean mIsRecommend;

    private HashSet<Goods2> mGoodsSet;
    private String mSelectShopId;
    private boolean mIsAllGoods;
    private String mRelevanceExplain;

    /**
     * Recommended mode, with no search text.
     */
    public static StreamShopFragment newRecommendShopInstance(HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods,
                                                              String relevanceExplain) {
        return newInstance(false, "", true, goodsSet, selectShopId, isAllGoods, relevanceExplain);
    }

    /**
     * Own-shop mode, with no search text.
     */
    public static StreamShopFragment newMyShopInstance(HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods,
                                                       String relevanceExplain) {
        return newInstance(false, "", false, goodsSet, selectShopId, isAllGoods, relevanceExplain);
    }

    /**
     * Search mode; an empty searchText means nothing loads until search is called.
     */
    public static StreamShopFragment newInstance(String searchText, HashSet<Goods2> goodsSet, String selectShopId,
                                                 boolean isAllGoods, String relevanceExplain) {
        return newInstance(true, searchText, false, goodsSet, selectShopId, isAllGoods, relevanceExplain);
    }

    /**
     * Stores every setting under the keys initData reads back; the goods-related key strings are
     * the same ones the classify activity uses.
     */
    private static StreamShopFragment newInstance(boolean isSearch, String searchText, boolean isRecommend,
                                                  HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods,
                                                  String relevanceExplain) {
        StreamShopFragment fragment = new StreamShopFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SEARCH, isSearch);
        args.putString(KEY_SEARCH_TEXT, searchText);
        args.putBoolean(KEY_SHOP_TYPE, isRecommend);
        args.putSerializable("key_goods_set", goodsSet);
        args.putString("key_select_shop_id", selectShopId);
        args.putBoolean("key_all_goods", isAllGoods);
        args.putString("key_relevance_explain", relevanceExplain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_shop;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        // Without arguments every field keeps its default, which means own-shop mode with a null
        // goods set.
        if (arguments != null) {
            mIsSearch = arguments.getBoolean(KEY_SEARCH);
            mSearchText = arguments.getString(KEY_SEARCH_TEXT);
            mIsRecommend = arguments.getBoolean(KEY_SHOP_TYPE);
            mGoodsSet = (HashSet<Goods2>) arguments.getSerializable("key_goods_set");
            mSelectShopId = arguments.getString("key_select_shop_id");
            mIsAllGoods = arguments.getBoolean("key_all_goods");
            mRelevanceExplain = arguments.getString("key_relevance_explain");
        }
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mShopAdapter = new StreamShopAdapter(mIsAllGoods);

        // Search mode keeps its empty view's enabled state as the adapter has it, while the other
        // modes disable theirs until the first page arrives.
        if (mIsSearch) {
            View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_stream_search_empty,
                    mRecyclerView, false);
            ((ETextView) emptyView.findViewById(R.id.tv))
                    .setCustomText(getText(R.string.stream_search_shop_empty_text));
            mShopAdapter.setEmptyView(emptyView);
        } else {
            View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_stream_shop_classify_empty,
                    mRecyclerView, false);
            ETextView textView = emptyView.findViewById(R.id.tv);
            if (mIsRecommend) {
                textView.setCustomText(getText(R.string.stream_shop_recommend_empty_text));
            } else {
                // The own-shop empty view is restyled with its own background and image, sized to
                // a 115dp square.
                textView.setCustomText(getText(R.string.stream_shop_my_empty_text));
                emptyView.setBackgroundResource(R.color.stream_shop_classify_tab_bg);
                ImageView imageView = emptyView.findViewById(R.id.iv);
                imageView.setImageResource(R.drawable.follow_shop_empty_img);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.width = lp.height = Utils.getDimensionPixelSize(R.dimen.dp_115);
                imageView.setLayoutParams(lp);
            }
            mShopAdapter.setEmptyView(emptyView);
            mShopAdapter.isUseEmpty(false);
        }
        mShopAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mShopAdapter);
        mShopAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mShopAdapter.setOnShopItemClickListener(this);

        // Lists load at once; search mode loads only when it was created with text, and otherwise
        // waits for search.
        if (!mIsSearch) {
            shopListRequest(true);
        } else if (!TextUtils.isEmpty(mSearchText)) {
            searchShopRequest(true);
        }
    }

    private void shopListRequest(final boolean isFirstPage) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/liveSearch.api.php")
                .dataUserKeyParam("page", isFirstPage ? "1" : String.valueOf(mPage + 1))
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ResultTotal<Shop>>() {
                    @Override
                    public void onSuccess(ResultTotal<Shop> data, String msg) {
                        mPage = data.getPageInfo().getPage();
                        mPageCount = data.getPageInfo().getPageCount();
                        if (isFirstPage) {
                            mShopAdapter.isUseEmpty(true);
                            // A first page replaces the whole list and enables the empty view;
                            // unlike search results, it does not scroll to the top.
                            mShopAdapter.replaceData(data.getData());
                        } else {
                            mShopAdapter.loadMoreComplete();
                            mShopAdapter.addData(data.getData());
                        }
                    }
                });
        // The mode chooses the action: recommended shops use getShops with category 0, and own
        // shops use myshop.
        if (mIsRecommend) {
            builder.dataUserKeyParam("act", "getShops");
            builder.dataUserKeyParam("category_id", "0");
        } else {
            builder.dataUserKeyParam("act", "myshop");
        }
        // Only a later page reports failures to the load-more footer; a first page uses the
        // loader.
        if (isFirstPage) {
            builder.loader(this);
        } else {
            builder.tag(this);
            builder.onFailure((code, msg) -> mShopAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mShopAdapter.loadMoreFail());
        }
        builder.post();
    }

    /**
     * Called with new search text. Empty text clears the list and the stored text, so entering the
     * same text again later still sends a request. Text equal to the current search does nothing.
     * Any other text clears the list, hides the empty view and requests page 1.
     */
    void search(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            mSearchText = "";
            mShopAdapter.setNewData(Collections.emptyList());

        } else if (!Objects.equals(mSearchText, searchText)) {
            mShopAdapter.isUseEmpty(false);
            mShopAdapter.setNewData(Collections.emptyList());
            // Stored before the request because searchShopRequest reads mSearchText for the
            // searchValue parameter.
            mSearchText = searchText;
            searchShopRequest(true);
        }
    }

    private void searchShopRequest(final boolean isFirstPage) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/liveSearch.api.php")
                .dataUserKeyParam("act", "generalSearch")
                .dataUserKeyParam("type", "1")
                .dataUserKeyParam("searchValue", mSearchText)
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", isFirstPage ? "1" : String.valueOf(mPage + 1))
                .onSuccess(new SuccessBeanCallback<ResultTotal<Shop>>() {
                    @Override
                    public void onSuccess(ResultTotal<Shop> data, String msg) {
                        mPage = data.getPageInfo().getPage();
                        mPageCount = data.getPageInfo().getPageCount();
                        if (isFirstPage) {
                            // As in the other modes, the empty view is enabled only once a real
                            // first page has arrived.
                            mShopAdapter.isUseEmpty(true);
                            mShopAdapter.setNewData(data.getData());
                            if (!data.getData().isEmpty()) {
                                mRecyclerView.scrollToPosition(0);
                            }
                            ((StreamSearchActivity) mBaseActivity).notifyCount(data.getGoodsCount(), data.getShopCount());
                        } else {
                            mShopAdapter.loadMoreComplete();
                            mShopAdapter.addData(data.getData());
                        }
                    }
                });
        if (isFirstPage) {
            builder.loader(this);
        } else {
            builder.tag(this);
            builder.onFailure((code, msg) -> mShopAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mShopAdapter.loadMoreFail());
        }
        builder.post();
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page comes from the same endpoint as the first, chosen by mode.
        if (mPage < mPageCount) {
            if (mIsSearch) {
                searchShopRequest(false);
            } else {
                shopListRequest(false);
            }
        } else {
            mShopAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onShopClick(Shop shop) {
        StreamShopActivity.start(mBaseActivity, shop.getId(), shop.getName(), mGoodsSet, mSelectShopId, mIsAllGoods,
                mRelevanceExplain);
    }

    /**
     * Keeps the selection up to date in the same way as the classify activity, minus any settle
     * view, so a later shop tap passes the current set on.
     */
    @Subscribe
    public void onSelectGoodsChange(GoodsSelectEvent event) {
        List<Goods2> goodsList = event.getGoodsList();
        if (event.isSelect()) {
            // Requires a non-empty goods list, because the shop id is read from its first element.
            mSelectShopId = goodsList.get(0).getShopId();
            mGoodsSet.addAll(goodsList);
        } else {
            mGoodsSet.removeAll(goodsList);
            if (mGoodsSet.isEmpty()) {
                mSelectShopId = "";
            }
        }
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

}
