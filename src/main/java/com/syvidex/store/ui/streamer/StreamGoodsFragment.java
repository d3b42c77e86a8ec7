/*
 * Runs goods searches one page at a time: search starts page 1 when the text changes, and
 * onLoadMoreRequested fetches the next page until the server's page count is reached. The first
 * page replaces the adapter data and, for a general search, reports goods and shop counts to
 * StreamSearchActivity. Later pages are appended and reset the load-more footer on failure. The
 * selected goods set and shop id from the arguments are handed to the adapter. Selection changes
 * arrive as EventBus events and are passed on to it.
 */
package com.syvidex.store.ui.streamer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

/**
 * Searches goods page by page, either as a general search (type SEARCH_ALL) or within one shop, and
 * keeps a selection shared with the adapter.
 */
public class StreamGoodsFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, StreamerGoodsAdapter2.OnGoodsItemClickListener {

    public static final String TAG = StreamGoodsFragment.class.getName();

    private static final String KEY_SEARCH_TYPE = "key_search_type";
    private static final String KEY_SHOP_ID = "key_shop_id";
    private static final String KEY_GOODS_SET = "key_goods_set";
    private static final String KEY_SELECT_SHOP_ID = "key_select_shop_id";
    private static final String KEY_ALL_GOODS = "key_all_goods";
    private static final String KEY_RELEVANCE_EXPLAIN = "key_relevance_explain";

    /**
     * Both this field and the restore fallback default to SEARCH_ALL. Only that type sends a general
     * search and reports counts to the activity.
     */
    private int mSearchType = StreamSearchActivity.SEARCH_ALL;
    private String mShopId;
    private String mSearchText;
    /**
     * Total pages as reported by the last successful response; onLoadMoreRequested compares mPage
     * with it.
     */
    private int mPageCount;
    /**
     * Last page number the server returned, not a local counter; the next request asks for mPage +
     * 1.
     */
    private int mPage;
    /**
     * Selected goods passed in through the arguments and handed to the adapter; null when none was
     * supplied.
     */
    private HashSet<Goods2> mGoodsSet;
    private String mSelectShopId;
    private boolean mIsAllGoods;
    private StreamerGoodsAdapter2 mGoodsAdapter;
    private String mRelevanceExplain;

    @BindView(R.id.rv) RecyclerView mRecyclerView;

    public static StreamGoodsFragment newInstance(
            int searchType, String shopId, HashSet<Goods2> selectGoodsSet, String selectShopId, boolean allGoods, String relevance) {

        StreamGoodsFragment fragment = new StreamGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SEARCH_TYPE, searchType);
        args.putString(KEY_SHOP_ID, shopId);
        args.putSerializable(KEY_GOODS_SET, selectGoodsSet);
        args.putString(KEY_SELECT_SHOP_ID, selectShopId);
        args.putBoolean(KEY_ALL_GOODS, allGoods);
        args.putString(KEY_RELEVANCE_EXPLAIN, relevance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        if (arguments != null) {
            mSearchType = arguments.getInt(KEY_SEARCH_TYPE, StreamSearchActivity.SEARCH_ALL);
            mShopId = arguments.getString(KEY_SHOP_ID);
            //noinspection unchecked
            mGoodsSet = (HashSet<Goods2>) arguments.getSerializable(KEY_GOODS_SET);
            mSelectShopId = arguments.getString(KEY_SELECT_SHOP_ID);
            mIsAllGoods = arguments.getBoolean(KEY_ALL_GOODS);
            mRelevanceExplain = arguments.getString(KEY_RELEVANCE_EXPLAIN);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mRecyclerView.setPaddingRelative(
                mRecyclerView.getPaddingStart(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingEnd(), mRecyclerView.getPaddingBottom());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // The first argument is true when no shop id was given.
        mGoodsAdapter = new StreamerGoodsAdapter2(TextUtils.isEmpty(mShopId), mGoodsSet, mSelectShopId, mIsAllGoods);
        View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_stream_search_empty, mRecyclerView, false);
        // Adds the RecyclerView's top padding to the empty view's bottom padding; for example a
        // top of 40 and a bottom of 10 give a bottom of 50.
        emptyView.setPaddingRelative(
                emptyView.getPaddingStart(), emptyView.getPaddingTop(),
                emptyView.getPaddingEnd(), emptyView.getPaddingBottom() + mRecyclerView.getPaddingTop());
        ETextView tvEmpty = emptyView.findViewById(R.id.tv);
        tvEmpty.setCustomText(getText(R.string.stream_search_goods_empty_text));
        mGoodsAdapter.setEmptyView(emptyView);
        mGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mGoodsAdapter.setOnGoodsItemClickListener(this);
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_goods;
    }

    /**
     * Package-private; called by the host with the current search text.
     */
    void search(String searchText) {
        // Empty or null text clears the list and resets mSearchText to "", so typing the previous
        // text again starts a fresh search.
        if (TextUtils.isEmpty(searchText)) {
            mSearchText = "";
            mGoodsAdapter.setNewData(Collections.emptyList());
            return;
        }

        // Objects.equals copes with the initial null mSearchText; repeating the current text sends
        // nothing.
        if (!Objects.equals(mSearchText, searchText)) {
            // The empty view is hidden while the new request runs, so the cleared list shows no
            // empty message until results arrive.
            mGoodsAdapter.isUseEmpty(false);
            mGoodsAdapter.setNewData(Collections.emptyList());
            mSearchText = searchText;
            searchGoodsRequest(true);
        }

    }

    private void searchGoodsRequest(boolean isFirst) {
        // Page is "1" for a first request, otherwise mPage + 1; with mPage 2 the request asks for
        // "3".
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/liveSearch.api.php")
                .dataUserKeyParam("searchValue", mSearchText)
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", isFirst ? "1" : String.valueOf(mPage + 1))
                .onSuccess(new SuccessBeanCallback<ResultTotal<Goods2>>() {
                    @Override
                    public void onSuccess(ResultTotal<Goods2> data, String msg) {
                        // Paging state is overwritten from the server's pageInfo, so a first
                        // request resets it without any local reset.
                        mPage = data.getPageInfo().getPage();
                        mPageCount = data.getPageInfo().getPageCount();
                        if (isFirst) {
                            // Re-enables the empty view switched off in search, so an empty first
                            // page shows the empty message.
                            mGoodsAdapter.isUseEmpty(true);
                            mGoodsAdapter.setNewData(data.getData());
                            if (!data.getData().isEmpty()) {
                                mRecyclerView.scrollToPosition(0);
                            }
                            // The cast assumes the host activity is a StreamSearchActivity
                            // whenever the search type is SEARCH_ALL.
                            if (mSearchType == StreamSearchActivity.SEARCH_ALL) {
                                ((StreamSearchActivity) mBaseActivity).notifyCount(data.getGoodsCount(), data.getShopCount());
                            }
                        } else {
                            // loadMoreComplete puts the footer back to idle before the new page is
                            // appended.
                            mGoodsAdapter.loadMoreComplete();
                            mGoodsAdapter.addData(data.getData());
                        }
                    }
                });

        // SEARCH_ALL sends a general search with type "0"; every other type searches goods within
        // mShopId.
        if (mSearchType == StreamSearchActivity.SEARCH_ALL) {
            builder.dataUserKeyParam("act", "generalSearch");
            builder.dataUserKeyParam("type", "0");
        } else {
            builder.dataUserKeyParam("act", "searchGoods");
            builder.dataUserKeyParam("shop_id", mShopId);
        }

        // A first request runs with this fragment's loader; a later page is only tagged. Its
        // failure and no-network callbacks put the footer into the failed state so it does not
        // stay stuck loading.
        if (isFirst) {
            builder.loader(this);
        } else {
            builder.tag(this);
            builder.onFailure((c, m) -> mGoodsAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mGoodsAdapter.loadMoreFail());
        }
        builder.post();
    }

    @Override
    public void onLoadMoreRequested() {
        // With mPage 3 and mPageCount 3, loadMoreEnd marks the list finished and no request is
        // sent.
        if (mPage < mPageCount) {
            searchGoodsRequest(false);
        } else {
            mGoodsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRelativeClick() {
        // Opens the relevance dialog with the explanation text passed in the arguments.
        new StreamGoodsRelativeDialog.Builder()
                .setRelevanceExplain(mRelevanceExplain)
                .build()
                .showDialog(this);
    }

    /**
     * Package-private so the host can select everything in this list; the adapter keeps the
     * selection.
     */
    void onSelectAll() {
        mGoodsAdapter.onSelectAll();
    }

    @Subscribe
    public void onSelectGoodsChange(GoodsSelectEvent event) {
        mGoodsAdapter.onGoodsSelectChange(event);
    }

}
