/*
 * Shows a paged list of recommended live rooms under a header made of an advert banner, a
 * five-column options grid and an optional row of up to three new-user goods cards. Every load
 * goes through recommendRequest: onResume uses STATE_LOADING while mDataNotLoaded is set,
 * pull-to-refresh uses STATE_REFRESH, and the adapter's load-more callback uses STATE_LOAD_MORE. A
 * successful load-more appends rows, while any other success rebuilds the headers and replaces the
 * list. A one-second ticker runs only between onResume and onPause and repaints the list rows on
 * the main thread. initViews must run before any request, because the callbacks write into the
 * header views it creates.
 */
package com.syvidex.store.ui.live.hb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.BannerImageAdapter;
import com.syvidex.store.adapter.hblive.HbliveRecommendAdapter;
import com.syvidex.store.adapter.hblive.HbliveRecommendOptionsAdapter;
import com.syvidex.store.bean.hb.Advert;
import com.syvidex.store.bean.hb.Recommend;
import com.syvidex.store.bean.hb.RecommendLive;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.home.HomePageFragment;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.utils.ActivityTools;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ImageViewExtKt;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.HbliveEmptyView;
import com.syvidex.store.view.ScrollIndicatorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 视频直播首页 - 推荐页
 */

public class HbliveRecommendFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    // 请求类型：加载数据
    private static final int STATE_LOADING = 1;
    // 请求类型：刷新数据
    private static final int STATE_REFRESH = 2;
    // 请求类型：更多数据
    private static final int STATE_LOAD_MORE = 3;

    /**
     * Filled in by the binding class before initViews reads them, and set back to null on unbind.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_no_network)
    HbliveEmptyView mNoNetworkView;

    /**
     * Inflated once in initViews and re-attached to the adapter on every full load, so its banner
     * and options state carry across refreshes.
     */
    private View mHeaderView;
    private Banner mBanner;
    private ScrollIndicatorView mIndicatorView;
    private HbliveRecommendOptionsAdapter mOptionsAdapter;

    /**
     * Second header, attached after the banner header only when the response's showNewPeople() is
     * true.
     */
    private View mNewPeopleView;
    /**
     * These four arrays are index-aligned: slot i of each belongs to the same card, so all four
     * must keep the same length (3).
     */
    private CardView[] mCardsGoods;
    private ImageView[] mIvsGoods;
    private TextView[] mTvsName;
    private TextView[] mTvsPrice;

    private HbliveRecommendAdapter mAdapter;

    /**
     * The page the server last returned and its total page count; load-more asks for mPage + 1 and
     * stops once mPage reaches mPageCount.
     */
    private int mPage;
    private int mPageCount;
    // 标记上次请求数据是否失败：网络错误
    private boolean mDataNotLoaded = true;

    /**
     * Bound to the main looper so the timer thread can hand adapter refreshes to the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a ticker is scheduled; startCountdown and stopCountdown both shut it
     * down and null it.
     */
    private ScheduledExecutorService mExecutorService;

    // 父级首页Fragment
    private HomePageFragment mTitleFragment;

    public static HbliveRecommendFragment newInstance() {
        return new HbliveRecommendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hblive_recommend;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        // HeaderView
        mHeaderView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_hblive_recommend_header, mRecyclerView,
                false);

        // Banner
        mBanner = mHeaderView.findViewById(R.id.banner);
        // The banner also gets onStart/onStop from onResume/onPause below.
        mBanner.addBannerLifecycleObserver(this);
        mIndicatorView = mHeaderView.findViewById(R.id.indicator_view);

        // Options
        RecyclerView rvOptions = mHeaderView.findViewById(R.id.rv_options);
        rvOptions.setLayoutManager(new GridLayoutManager(mBaseActivity,5));
        mOptionsAdapter = new HbliveRecommendOptionsAdapter();
        rvOptions.setAdapter(mOptionsAdapter);
        // getType() must hold a decimal integer string because it goes through Integer.parseInt;
        // the banner click passes the same trailing "4".
        mOptionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Advert bean = mOptionsAdapter.getData().get(position);
            ActivityTools.jumpBanner(mBaseActivity,
                    Integer.parseInt(bean.getType()), bean.getUrl(), bean.getId(), "4");
        });

        // 新人专享
        mNewPeopleView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_hblive_recommend_new_prople,
                mRecyclerView, false);
        LinearLayout llGo = mNewPeopleView.findViewById(R.id.ll_go);
        llGo.setOnClickListener(v -> NewPeopleGoodsActivity.start(mBaseActivity));

        mCardsGoods = new CardView[3];
        mCardsGoods[0] = mNewPeopleView.findViewById(R.id.card_goods1);
        mCardsGoods[1] = mNewPeopleView.findViewById(R.id.card_goods2);
        mCardsGoods[2] = mNewPeopleView.findViewById(R.id.card_goods3);
        // Each click reads the goods id from the card's tag, which the success callback sets
        // before making that card visible.
        for (CardView card : mCardsGoods) {
            card.setOnClickListener(v -> {
                int goodsId = (int) card.getTag();
                MallGoodsActivity.start(mBaseActivity, goodsId);
            });
        }

        mIvsGoods = new ImageView[3];
        mIvsGoods[0] = mNewPeopleView.findViewById(R.id.iv1);
        mIvsGoods[1] = mNewPeopleView.findViewById(R.id.iv2);
        mIvsGoods[2] = mNewPeopleView.findViewById(R.id.iv3);

        mTvsName = new TextView[3];
        mTvsName[0] = mNewPeopleView.findViewById(R.id.tv_name1);
        mTvsName[1] = mNewPeopleView.findViewById(R.id.tv_name2);
        mTvsName[2] = mNewPeopleView.findViewById(R.id.tv_name3);

        mTvsPrice = new TextView[3];
        mTvsPrice[0] = mNewPeopleView.findViewById(R.id.tv_price1);
        mTvsPrice[1] = mNewPeopleView.findViewById(R.id.tv_price2);
        mTvsPrice[2] = mNewPeopleView.findViewById(R.id.tv_price3);

        // 网络不可用
        mNoNetworkView.setNoNetworkImage();
        mNoNetworkView.setText(R.string.hblive_no_network);
        // Opens the system wireless settings; if the activity cannot be started, the exception is
        // caught and a toast asks the user to turn the network on by hand.
        mNoNetworkView.setOptionsText(R.string.hblive_open_network, () -> {
            try {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("跳转失败，请手动开启");
            }
        });

        // ItemAdapter
        mAdapter = new HbliveRecommendAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Empty View
        View mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_hblive_recommend_empty,
                mRecyclerView, false);
        // The empty view stays off until the first successful full load, so a list that has not
        // loaded yet does not show the empty page.
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.isUseEmpty(false);
        // 有HeaderView时同样显示emptyView
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that ButtonUtils reports as a fast double click within 1000 ms are dropped, so
            // one room is not opened twice.
            if (ButtonUtils.isFastDoubleClick(-1, 1000)) {
                return;
            }

            RecommendLive bean = mAdapter.getData().get(position);
            // Rooms with status "3" only show a not-started toast; any other status opens the room
            // with its id and cover.
            if ("3".equals(bean.getStatus())) {
                // 主播未开播点击直播间给出提示
                ToastUtils.showShortToast("直播还未开始~");
            } else {
                String id = bean.getRoomId();
                String coverPic = bean.getCover();
                LiveDetailActivity2.start(mBaseActivity, id, coverPic);
            }
        });
        mAdapter.setOnShopClickListener((shopId) -> ShopHomeActivity.start(mBaseActivity, shopId));
        mAdapter.setOnGoodsClickListener((goodsId) -> MallGoodsActivity.start(mBaseActivity, goodsId));

        // 累计纵向滚动距离
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every vertical dy; for example, scrolling down 120 and then up 40
            // leaves 80.
            int total = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                total += dy;
            }
        });

        // request
        mSmartRefreshLayout.setOnRefreshListener(layout -> {
            // A refresh always requests page 1 and rebuilds the headers, as the first load does.
            recommendRequest(STATE_REFRESH);
        });
    }

    /**
     * 首页请求
     */
    private void recommendRequest(int type) {
        // The page parameter is "1" for loading and refresh; for load-more after page 2 it is "3".
        HttpManagerBuilder httpBuilder = HttpManager.builder()
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "recommend_live_list")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", type == STATE_LOAD_MORE ? String.valueOf(mPage + 1) : "1")
                .onSuccess(new SuccessBeanCallback<Recommend>() {

                    @Override
                    public void onSuccess(Recommend recommend, String message) {
                        // Any success clears the flag, so later onResume calls no longer trigger a
                        // full load.
                        mDataNotLoaded = false;

                        mPage = recommend.getPage();
                        mPageCount = recommend.getPageCount();

                        // Load-more only appends rows and never touches the headers or the banner.
                        if (type == STATE_LOAD_MORE) {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(recommend.getRecommendLiveList());
                        } else {
                            // Advert
                            int advertCount = recommend.getAdvertList().size();
                            // indicatorView & banner
                            mIndicatorView.setupBanner(mBanner, advertCount);
                            // With a single advert there is nothing to page through, so the
                            // indicator is hidden; INVISIBLE keeps the space it takes up.
                            if (advertCount > 1) {
                                mIndicatorView.setVisibility(View.VISIBLE);
                            } else {
                                mIndicatorView.setVisibility(View.INVISIBLE);
                            }
                            mBanner.setAdapter(new BannerImageAdapter(recommend.getAdvertList()));
                            // The position indexes into the advert list captured from this
                            // response, which is the same list the banner adapter was built from.
                            mBanner.setOnBannerListener((data, position) -> {
                                Advert bean = recommend.getAdvertList().get(position);
                                ActivityTools.jumpBanner(mBaseActivity,
                                        Integer.parseInt(bean.getType()), bean.getUrl(), bean.getId(), "4");
                                // 点击统计
                                clickStatistics(bean.getId());
                            });

                            mOptionsAdapter.replaceData(recommend.getOptionsList());

                            // Turned on only now, so the empty page appears only after the server
                            // has actually returned an empty list.
                            mAdapter.isUseEmpty(true);
                            mAdapter.setNewData(recommend.getRecommendLiveList());

                            // 设定HeaderView
                            mAdapter.removeAllHeaderView();
                            // All headers were removed just above, so repeated refreshes do not
                            // stack copies; the banner header is always added first.
                            mAdapter.addHeaderView(mHeaderView);

                            if (recommend.showNewPeople()) {
                                List<Goods2> goodsList = recommend.getNewPeopleGoodsList();
                                int cardsCount = mCardsGoods.length;
                                // With two goods, cards 0 and 1 are filled and shown and card 2 is
                                // hidden; with five goods, only the first three are used.
                                int goodsCount = Math.min(goodsList.size(), cardsCount);
                                Goods2 goods;
                                for (int i = 0; i < goodsCount; i++) {
                                    goods = goodsList.get(i);
                                    mCardsGoods[i].setVisibility(View.VISIBLE);
                                    mCardsGoods[i].setTag(goods.getIntId());
                                    ImageViewExtKt.load(mIvsGoods[i], goods.getImage());
                                    mTvsName[i].setText(goods.getName());
                                    mTvsPrice[i].setText(Utils.getString(R.string.discovery_price_prefix, goods.getPrice()));
                                }
                                // Hides cards left over from a previous response that had more
                                // goods.
                                for (int i = goodsCount; i < cardsCount; i++) {
                                    mCardsGoods[i].setVisibility(View.INVISIBLE);
                                }
                                mAdapter.addHeaderView(mNewPeopleView);
                            }

                            // Restarts the ticker while the page is shown, so the one-second
                            // refresh runs against the new list. onResume starts it otherwise.
                            if (isResumed()) startCountdown();
                        }
                    }
                });

        // A failed load-more only marks the footer as failed, so the user can retry while the list
        // and headers stay in place.
        if (type == STATE_LOAD_MORE) {
            httpBuilder.tag(this)
                    .onFailure((code, msg) -> {
                        mAdapter.loadMoreFail();
                    })
                    .onNetworkUnavailable(() -> {
                        mAdapter.loadMoreFail();
                    });
        } else {
            // The first load uses the builder's loader; a refresh instead ends the pull-to-refresh
            // animation once the request finishes.
            if (type == STATE_LOADING) {
                httpBuilder.loader(this);
            } else {
                httpBuilder.tag(this)
                        .onRequestAfter((cancelled) -> {
                            mSmartRefreshLayout.finishRefresh();
                        });
            }
            // Each full request hides the no-network view first, so a retry that succeeds does not
            // leave it on screen.
            httpBuilder.onRequestBefore(() -> {
                mNoNetworkView.setVisibility(View.GONE);
            }).onNetworkUnavailable(() -> {
                // With no network, the list, headers and empty page are all cleared, and
                // mDataNotLoaded is set again so the next onResume retries the full load.
                if (!mAdapter.getData().isEmpty()) {
                    mAdapter.replaceData(new ArrayList<>());
                }
                mAdapter.removeAllHeaderView();
                mAdapter.isUseEmpty(false);
                mAdapter.notifyDataSetChanged();
                mDataNotLoaded = true;
                // 显示网络不可用
                mNoNetworkView.setVisibility(View.VISIBLE);
            });
        }

        // Only after this call do the callbacks set up above come into play.
        httpBuilder.post();
    }

    /**
     * 统计点击量
     */
    private void clickStatistics(String id) {
        // Reports a banner click with the advert id and type "2"; no success handler is attached,
        // and failure and no-network are passed false.
        HttpManager.builder()
                .tag(this)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "click_operation_ad")
                .dataDeviceKeyParam("id", id)
                .dataDeviceKeyParam("type", "2")
                .onFailure(false)
                .onNetworkUnavailable(false)
                .post();
    }

    /**
     * Casts the parent fragment to HomePageFragment on first use and caches it.
     */
    private HomePageFragment getTitleFragment() {
        if (mTitleFragment == null) {
            mTitleFragment = (HomePageFragment) getParentFragment();
        }
        return mTitleFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // After page 5 of 5 the footer shows the end; after page 2 of 5, page 3 is requested.
        if (mPage < mPageCount) {
            recommendRequest(STATE_LOAD_MORE);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 开始计时：每秒刷新列表时间Item
        startCountdown();

        // A full load runs only if no request has succeeded yet or the last one hit no network.
        if (mDataNotLoaded) {
            recommendRequest(STATE_LOADING);
        }

        // mBanner stays null until initViews has run.
        if (mBanner != null) {
            mBanner.onStart(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止计时：页面不可见时不去更新列表时间Item
        stopCountdown();

        if (mBanner != null) {
            mBanner.onStop(this);
        }
    }

    // 开启线程定时刷新列表时间
    private void startCountdown() {
        // 判断是否有线程已开启：有则关闭
        if (mExecutorService != null) {
            // A ScheduledThreadPoolExecutor stops repeating periodic tasks after shutdown by
            // default, so the old ticker ends before its replacement starts.
            mExecutorService.shutdown();
            mExecutorService = null;
        }

        // 每隔1秒刷新一次列表
        mExecutorService = Executors.newScheduledThreadPool(1);

        // 开启计时：在主线程刷新列表
        mExecutorService.scheduleAtFixedRate(() -> mHandler.post(() -> {
            // The first tick runs immediately and then one runs every second; each tick posts back
            // to the main looper before touching the adapter.
            mAdapter.refresh();
        }), 0L, 1L, TimeUnit.SECONDS);
    }

    // 停止线程定时刷新列表时间
    private void stopCountdown() {
        // 判断是否有线程已开启：有则关闭
        if (mExecutorService != null) {
            // After shutdown no further ticks are scheduled, so rows stop repainting while the
            // page is not visible.
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    void scrollTop() {
        // mRecyclerView is null before binding and after unbind, so the call is skipped then.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

}
