package com.syvidex.store.ui.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.MallBannerAdapter;
import com.syvidex.store.adapter.mall.home.MallHomeAdapter;
import com.syvidex.store.adapter.mall.home.MallHomeMenuAdapter;
import com.syvidex.store.bean.mall.LiveBean;
import com.syvidex.store.bean.mall.MallHomeBean;
import com.syvidex.store.bean.mall.WomanZoneGoods;
import com.syvidex.store.dialog.GoodsLivingDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.MessageActivity;
import com.syvidex.store.ui.search.SearchActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.ActivityTools;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ImageViewExtKt;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ScrollIndicatorView;
import com.syvidex.store.view.TextDrawable;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.youth.banner.Banner;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONObject;

public class MallHomeFragment extends BaseFragment implements GoodsLivingDialog.OnLiveClickListener {

    public static final String TAG = "MallHomeFragment";
    @BindView(R.id.btn_search)
    TextDrawable btnSearch;
    @BindView(R.id.btn_icon_left)
    ImageView btnIconLeft;
    @BindView(R.id.btn_icon_r1)
    ImageView btnIconR1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refreshHeader;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.text_msg)
    TextView textMsg;
    private MallHomeAdapter mAdapter;
    private int msgCount = 0;
    private boolean mThisPageIsShowing = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .init();
            // This flag lets onResume refresh the count only once the page has been shown through
            // onHiddenChanged. It starts false, so earlier resumes skip the request.
            mThisPageIsShowing = true;
            getMsgNumData();
            if (mAdapter != null && mAdapter.getHeaderLayout() != null) {
                Banner banner = mAdapter.getHeaderLayout().findViewById(R.id.banner);
                // The banner is stopped while the fragment is hidden and restarted when it is
                // shown again.
                if (banner != null) banner.onStart(this);
            }
        } else {
            mThisPageIsShowing = false;
            if (mAdapter != null && mAdapter.getHeaderLayout() != null) {
                Banner banner = mAdapter.getHeaderLayout().findViewById(R.id.banner);
                if (banner != null) banner.onStop(this);
            }
        }
    }

    private int page = 1;
    private int pageCount = 1;
    private String categoryId = "0";

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        initTitle();
    }

    private void initTitle() {
        int statusBarSize = ScreenUtils.getStatusBarSize(getActivity());
        // The title bar height is the status bar plus 42dp. The top padding pushes its content
        // below the status bar.
        int height = statusBarSize + ScreenUtils.dp2px(requireContext(), 42);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        titleLayout.setLayoutParams(layoutParams);
        titleLayout.setPadding(0, statusBarSize, 0, 0);

        btnIconLeft.setOnClickListener(v -> MallSortListActivity.start(requireContext(), null));
        btnIconR1.setOnClickListener(v -> MessageActivity.start(mBaseActivity));
        //recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MallHomeAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            // page is the next page to fetch. After the first load it is 2, so with pageCount 1
            // the check fails and loading more ends at once.
            if (page <= pageCount) {
                getData(true, true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, recyclerView);
        //点击
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_shop) {
                ShopHomeActivity.start(mBaseActivity, mAdapter.getData().get(position).getShopId());
            } else if (view.getId() == R.id.ll_goods1) {
                // ll_goods1 to ll_goods3 map to attach entries 0 to 2. Each tapped row must have
                // that many entries.
                MallGoodsActivity.startForResult(mBaseActivity, this, mAdapter.getData().get(position).getAttach().get(0).getGoodsId());
            } else if (view.getId() == R.id.ll_goods2) {
                MallGoodsActivity.startForResult(mBaseActivity, this, mAdapter.getData().get(position).getAttach().get(1).getGoodsId());
            } else if (view.getId() == R.id.ll_goods3) {
                MallGoodsActivity.startForResult(mBaseActivity, this, mAdapter.getData().get(position).getAttach().get(2).getGoodsId());
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows with live status 1 and a live list react. One live opens directly, more
            // open a picker, and an empty list does nothing.
            if (mAdapter.getData().get(position).getLiveStatus() == 1 && mAdapter.getData().get(position).getLiveArray() != null) {
                if (mAdapter.getData().get(position).getLiveArray().size() == 1) {
                    //单直播
                    LiveDetailActivity2.start(mBaseActivity, mAdapter.getData().get(position).getLiveArray().get(0).getLiveRoomId());
                } else if (mAdapter.getData().get(position).getLiveArray().size() > 1) {
                    //多直播
                    new GoodsLivingDialog.Builder()
                            .setItems(mAdapter.getData().get(position).getLiveArray())
                            .setOnLiveClickListener(this)
                            .build()
                            .showDialog(getChildFragmentManager());
                }
            }
        });
        //刷新
        refreshHeader.setFinishDuration(0);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> getData(false, false));
        //数据
        getData(true, false);
    }

    @Override
    public void onLiveClick(String liveId) {
        LiveDetailActivity2.start(mBaseActivity, liveId);
    }

    private void addHeadView() {
        View headView;
        // When the header already has content, its first child is reused and refilled. Without
        // this, every full load would stack another header.
        if (mAdapter.getHeaderLayoutCount() > 0) {
            headView = mAdapter.getHeaderLayout().getChildAt(0);
        } else {
            headView = LayoutInflater.from(requireContext()).inflate(R.layout.adapter_mall_home_head, recyclerView, false);
            mAdapter.addHeaderView(headView);
            ((Banner) headView.findViewById(R.id.banner)).addBannerLifecycleObserver(this);
        }
        Banner banner = headView.findViewById(R.id.banner);
        ScrollIndicatorView bannerIndicator = headView.findViewById(R.id.view_pager_indicator);
        if (dataBean.getBanner() != null && dataBean.getBanner().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new MallBannerAdapter(dataBean.getBanner()));
            banner.setOnBannerListener((data, position) -> {
                ActivityTools.jumpBanner(mBaseActivity, dataBean.getBanner().get(position).getAdType(), dataBean.getBanner().get(position).getRedirectUrl(), dataBean.getBanner().get(position).getId(), "4");
            });
            int count = dataBean.getBanner().size();
            bannerIndicator.setupBanner(banner, dataBean.getBanner().size());
            if (count > 1) {
                bannerIndicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so a single banner keeps the indicator's space in
                // the layout.
                bannerIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
        RecyclerView rvMenu = headView.findViewById(R.id.rv_menu);
        if (dataBean.getFastClick() == null) {
            rvMenu.setVisibility(View.GONE);
        } else {
            rvMenu.setVisibility(View.VISIBLE);
            MallHomeMenuAdapter homeMenuAdapter;
            // The grid and its click listener are set up only once. The listener reads the
            // adapter's data at click time, so later replaceData calls are still routed correctly.
            if (rvMenu.getAdapter() == null) {
                rvMenu.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                homeMenuAdapter = new MallHomeMenuAdapter();
                rvMenu.setAdapter(homeMenuAdapter);
                MallHomeMenuAdapter menuAdapter = homeMenuAdapter;
                homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                    MallHomeBean.FastClickBean item = menuAdapter.getData().get(position);
                    ActivityTools.jumpBanner(mBaseActivity, item.getAdType(), item.getRedirectUrl(), item.getAdId(), "4");
                });
            } else {
                homeMenuAdapter = (MallHomeMenuAdapter) rvMenu.getAdapter();
            }
            homeMenuAdapter.replaceData(dataBean.getFastClick());
        }
        List<WomanZoneGoods> goodsList = dataBean.getGoodsList();
        View womanZoneView = headView.findViewById(R.id.rl_woman_zone);
        // Expects a non-null goods list here, because isEmpty is called without a null check.
        if (goodsList.isEmpty()) {
            womanZoneView.setVisibility(View.GONE);
        } else {
            womanZoneView.setVisibility(View.VISIBLE);
            ImageView womanZoneTopIv = womanZoneView.findViewById(R.id.iv_woman_zone_top);
            ImageViewExtKt.loadGif(womanZoneTopIv, R.drawable.mall_home_head_woman_zone_top_img, true);
            womanZoneTopIv.setOnClickListener(v -> {
                // Logged-out users go to login first, with the result returned to this fragment.
                if (SharedPreferencesUtils.isLogin()) {
                    WomanZoneActivity.start(mBaseActivity);
                } else {
                    LoginActivity.startForResult(mBaseActivity, this);
                }
            });
            CardView[] womanZoneItemCard = new CardView[3];
            ImageView[] womanZoneItemImg = new ImageView[3];
            TextView[] womanZoneItemName = new TextView[3];
            TextView[] womanZoneItemPrice = new TextView[3];
            womanZoneItemCard[0] = womanZoneView.findViewById(R.id.card_woman_zone_goods1);
            womanZoneItemImg[0] = womanZoneView.findViewById(R.id.iv_woman_zone_goods1);
            womanZoneItemName[0] = womanZoneView.findViewById(R.id.tv_woman_zone_name1);
            womanZoneItemPrice[0] = womanZoneView.findViewById(R.id.tv_woman_zone_price1);
            womanZoneItemCard[1] = womanZoneView.findViewById(R.id.card_woman_zone_goods2);
            womanZoneItemImg[1] = womanZoneView.findViewById(R.id.iv_woman_zone_goods2);
            womanZoneItemName[1] = womanZoneView.findViewById(R.id.tv_woman_zone_name2);
            womanZoneItemPrice[1] = womanZoneView.findViewById(R.id.tv_woman_zone_price2);
            womanZoneItemCard[2] = womanZoneView.findViewById(R.id.card_woman_zone_goods3);
            womanZoneItemImg[2] = womanZoneView.findViewById(R.id.iv_woman_zone_goods3);
            womanZoneItemName[2] = womanZoneView.findViewById(R.id.tv_woman_zone_name3);
            womanZoneItemPrice[2] = womanZoneView.findViewById(R.id.tv_woman_zone_price3);
            // The layout has three fixed cards, so at most the first three goods are shown.
            int size = Math.min(goodsList.size(), 3);
            int i = 0;
            for (; i < size; i++) {
                WomanZoneGoods item = goodsList.get(i);
                womanZoneItemCard[i].setVisibility(View.VISIBLE);
                // Each listener captures the item of its own iteration, so each card opens its own
                // goods.
                womanZoneItemCard[i].setOnClickListener(v -> {
                    MallGoodsActivity.startForResult(mBaseActivity, this, item.getIntGoodsId());
                });
                ImageViewExtKt.load(womanZoneItemImg[i], item.getImage(), R.drawable.default_img80);
                womanZoneItemName[i].setText(item.getName());
                SpannableString price = new SpannableString("¥" + item.getPrice());
                // Shrinks only the first character, the currency sign, to 67% of the price text
                // size.
                price.setSpan(new RelativeSizeSpan(0.67f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                womanZoneItemPrice[i].setText(price);
            }
            //补齐
            for (; i < 3; i++) {
                womanZoneItemCard[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    void initEmpty() {
        // The empty view is inflated only once. Later calls keep the first one.
        if (mAdapter.getEmptyViewCount() > 0) {
            return;
        }
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, recyclerView, false);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("没有发现任何店铺\n要不要去其他的项目看看呢~");
        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.empty_mall_home);
        mAdapter.setEmptyView(emptyView);
    }

    private void changeView() {
        // Zero or negative counts hide the badge.
        if (this.msgCount <= 0) {
            this.textMsg.setVisibility(View.GONE);
            return;
        }
        String num = "";
        // Counts above 99 are shown as "99". For example, 150 is shown as "99".
        if (msgCount > 99) {
            num = "99";
        } else {
            num = String.valueOf(this.msgCount);
        }
        this.textMsg.setText(num);
        this.textMsg.setVisibility(View.VISIBLE);
    }

    private MallHomeBean dataBean;

    private void getData(boolean loader, boolean isLoadMore) {
        // Any load that is not a load-more starts again from page 1. This covers pull-to-refresh,
        // the first load and a category switch.
        if (!isLoadMore) {
            page = 1;
        }
        HttpManagerBuilder builder = HttpManager.builder();
        // With loader, the request shows a loading indicator. Pull-to-refresh only tags the
        // request, because the refresh header already shows progress.
        if (loader) {
            builder.loader(this);
        } else {
            builder.tag(this);
        }
        builder.url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "index")
                .dataDeviceKeyParam("page", String.valueOf(page))
                .dataDeviceKeyParam("category_id", categoryId)
                .onSuccess(jsonObject -> {
                    if (isLoadMore) {
                        MallHomeBean dataBean1 = HttpManager.getGson().fromJson(jsonObject.getString("data"), MallHomeBean.class);
                        mAdapter.loadMoreComplete();
                        // Appended pages only add shop items. dataBean, the category tabs and the
                        // header stay as the last full load left them.
                        mAdapter.addData(dataBean1.getShop().getData());
                    } else {
                        dataBean = HttpManager.getGson().fromJson(jsonObject.getString("data"), MallHomeBean.class);
                        changeCateLayout();
                        // Only category "0" shows the banner, menu and woman-zone header. Any
                        // other category clears the header views.
                        if ("0".equals(categoryId)) {
                            addHeadView();
                        } else {
                            mAdapter.getHeaderLayout().removeAllViews();
                        }
                        mAdapter.setNewData(dataBean.getShop().getData());
                    }
                    page++;
                    // Only a full load sets the page count. Load-more keeps the count that it
                    // left.
                    if (!isLoadMore) pageCount = dataBean.getShop().getPageInfo().getPageCount();
                })
                .onRequestAfter(cancelled -> {
                    // A load-more that ended without success is marked failed, so the footer
                    // offers a retry.
                    if (isLoadMore && mAdapter.isLoading()) mAdapter.loadMoreFail();
                    checkData();
                })
                .post();
    }

    void getMsgNumData() {
        // Logged-out users have no uid, so no request is made and the badge keeps its last value.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) return;
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "msg_list_count")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                    JSONObject json = object.getJSONObject("data");
                    msgCount = json.getInt("count");
                    changeView();
                })
                .post();
    }

    void checkData() {
        refreshLayout.finishRefresh();
        initEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mThisPageIsShowing) {
            getMsgNumData();
        }
    }

    @OnClick(R.id.btn_search)
    void OnSearchClicked() {
        // Ignores rapid repeat taps so the search screen opens only once.
        if (ButtonUtils.isFastDoubleClick()) return;
        SearchActivity.start(mBaseActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mall;
    }

    private CommonNavigator commonNavigator;

    private void changeCateLayout() {
        if (dataBean == null || dataBean.getCategory() == null) return;
        // The tabs are built only from the first response that has categories. The adapter reads
        // dataBean on each call, so counts and names follow later responses only when the
        // navigator asks again.
        if (commonNavigator != null) return;
        commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setScrollPivotX(0.25f);
        FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        mFragmentContainerHelper.setDuration(500);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dataBean.getCategory().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View customView = LayoutInflater.from(context).inflate(R.layout.item_tab4, null);
                final TextView titleText = (TextView) customView.findViewById(R.id.title_text);
                titleText.setText(dataBean.getCategory().get(position).getName());
                titleView.setContentView(customView);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab is darker, larger and bold. onDeselected restores 13sp
                        // normal grey.
                        titleText.setTextColor(0xFF404040);
                        titleText.setTextSize(15);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(0xFF616161);
                        titleText.setTextSize(13);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {


                    }
                });
                // A tab tap moves the indicator, switches the category and reloads from page 1.
                titleView.setOnClickListener(view -> {
                    mFragmentContainerHelper.handlePageSelected(position, true);
                    categoryId = dataBean.getCategory().get(position).getId();
                    getData(true, false);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.orange));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code REQUEST_CODE_MALL with a cancelled result triggers the reload. Other
        // results leave the list as it is.
        if (requestCode == MallGoodsActivity.REQUEST_CODE_MALL && resultCode == Activity.RESULT_CANCELED) {
            getRefreshData();
        }
    }

    private void getRefreshData() {
        String size;
        // Falls back to a fixed size while any part of the shop page info is missing.
        if (dataBean == null || dataBean.getShop() == null || dataBean.getShop().getPageInfo() == null) {
            size = "10";
        } else {
            // Reloads every item loaded so far in one request of page 1, so the list keeps its
            // length. For example, with page at 3 and a page size of 10, it asks for 20 items. If
            // no page info has arrived yet, it asks for 10.
            size = String.valueOf((page - 1) * dataBean.getShop().getPageInfo().getPageSize());
        }
        HttpManagerBuilder builder = HttpManager.builder();
        builder.tag(this);
        builder.url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "index")
                .dataDeviceKeyParam("page", "1")
                .dataDeviceKeyParam("page_size", size)
                .dataDeviceKeyParam("category_id", categoryId)
                .onSuccess(jsonObject -> {
                    dataBean = HttpManager.getGson().fromJson(jsonObject.getString("data"), MallHomeBean.class);
                    changeCateLayout();
                    if ("0".equals(categoryId)) {
                        addHeadView();
                    } else {
                        mAdapter.getHeaderLayout().removeAllViews();
                    }
                    mAdapter.setNewData(dataBean.getShop().getData());
                    // A reload of a single page counts as one page fetched. A larger reload keeps
                    // the page and page count that it replaced.
                    if (page == 1) {
                        page++;
                        pageCount = dataBean.getShop().getPageInfo().getPageCount();
                    }
                })
                .onRequestAfter(cancelled -> checkData())
                .post();
    }
}
