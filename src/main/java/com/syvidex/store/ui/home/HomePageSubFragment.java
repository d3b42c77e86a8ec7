/*
 * Shows one category page of the home pager: a two-column goods grid with pull-to-refresh and
 * load-more. For id "0" it starts from the HomeFragmentData handed in by HomePageFragment, adds a
 * header with a banner and a quick-entry grid, and fetches later pages from the index_list call;
 * every other id fetches its goods from category_index_list. Both fetch paths change goodList,
 * which the grid adapter wraps, and then notify the adapter, while page and homePage hold the next
 * page number each path asks for.
 */
package com.syvidex.store.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.HomeSubFragmentLoopViewAdapter;
import com.syvidex.store.adapter.home.HomePageSubFragmentFCRecyclerViewAdapter;
import com.syvidex.store.adapter.home.HomePageSubFragmentRecyclerViewAdapter;
import com.syvidex.store.bean.home.HomeFragmentData;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.ActivityTools;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomePageSubFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_hp_sub_fragment)
    RecyclerView rv_hp_sub_fragment;
    private RecyclerView rv_fast_click;
    private BannerViewPager banner_view;

    // 首页和分类页展示所使用的数据
    private List<HomeFragmentData.DataBean.ForFemaleBean.GoodsInfoBean> goodList = new ArrayList<>();
    private HomePageSubFragmentRecyclerViewAdapter hpsfRecyclerViewAdapter;
    /**
     * Next page for category_index_list; starts at 1 because these tabs begin with no goods.
     */
    private int page = 1;
    /**
     * Next page for index_list; starts at 2 because page 1 arrives in the arguments from
     * HomePageFragment. A refresh resets it to 1 and each status-1 reply adds 1, so after a
     * refresh the next load-more asks for page 2.
     */
    private int homePage = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_sub;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        rv_hp_sub_fragment.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter holds goodList itself, so the fetch callbacks only change the list and call
        // notifyDataSetChanged.
        hpsfRecyclerViewAdapter = new HomePageSubFragmentRecyclerViewAdapter(R.layout.item_hp_sub_fragment_rv, goodList);
        rv_hp_sub_fragment.setAdapter(hpsfRecyclerViewAdapter);

        // A page without an id argument defaults to "0", so it is treated as the home tab and
        // expects "data" in its arguments.
        if ("0".equals(getArguments().getString("id", "0"))) {
            HomeFragmentData data = (HomeFragmentData) getArguments().getSerializable("data");

            // Adds the header only while the adapter has none, so two headers cannot stack.
            if (0 == hpsfRecyclerViewAdapter.getHeaderLayoutCount()) { // 避免重复加载
                View headerView = getHeaderView(data);
                hpsfRecyclerViewAdapter.addHeaderView(headerView, 0);
            }

            // Seeds the grid from the handed-in response only while the list is empty, so goods
            // already in goodList are not added a second time.
            if (0 == goodList.size() && null != data.getData() && null != data.getData().getForFemale() && null != data.getData().getForFemale().getGoodsInfo()) {
                goodList.addAll(data.getData().getForFemale().getGoodsInfo());
            }
            hpsfRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // Other tabs load their first page here; isRefresh false means the result is appended
            // rather than replacing the list.
            if (0 == goodList.size()) {
                getOtherTabDatas(false);
            }
        }

        hpsfRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goods_id must be numeric text, or Integer.parseInt throws on the click.
                MallGoodsActivity.startForResult(mBaseActivity,
                        Integer.parseInt(goodList.get(position).getGoods_id()));
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts the counter of the path in use, then asks for the first page
                // with isRefresh true.
                if ("0".equals(getArguments().getString("id", "0"))) {
                    homePage = 1;
                    getHomeTabDatas(true);
                } else {
                    page = 1;
                    getOtherTabDatas(true);
                }
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses the current counter without resetting it.
                if ("0".equals(getArguments().getString("id", "0"))) {
                    getHomeTabDatas(false);
                } else {
                    getOtherTabDatas(false);
                }
            }
        });
    }

    /**
     * Fetches one page of goods for this category id using page. The response's data.goodsInfo
     * array is converted with a TypeToken, which keeps the element type a plain List class would
     * lose. Example: on first show page is 1, the request asks for page 1, page becomes 2 and the
     * goods are appended; a refresh sets page to 1, clears the list and fills it anew.
     */
    private void getOtherTabDatas(final boolean isRefresh) {
        HttpManager.builder()
                .loader(this)
                .url("/hb_counter.api.php")
                .dataDeviceKeyParam("id", getArguments().getString("id", "0"))
                .dataDeviceKeyParam("act", "category_index_list")
                .dataDeviceKeyParam("page", page + "")
                .onSuccess(object -> {
                    List<HomeFragmentData.DataBean.ForFemaleBean.GoodsInfoBean> homeDatas = HttpManager.getGson().fromJson(object.getJSONObject("data").getJSONArray("goodsInfo")
                                    .toString(),
                            new TypeToken<List<HomeFragmentData.DataBean.ForFemaleBean.GoodsInfoBean>>() {
                            }.getType());
                    // Advanced before the list changes, so the next call asks for the page after
                    // this one.
                    page++;
                    if (isRefresh) {
                        // The list is cleared only once a reply has arrived, so a refresh that
                        // fails keeps the old goods on screen.
                        goodList.clear();
                        refresh_layout.finishRefresh(true);
                    } else {
                        refresh_layout.finishLoadMore(true);
                    }
                    goodList.addAll(homeDatas);
                    // With zero goods after the append, the adapter is given the empty layout to
                    // show.
                    if (0 == goodList.size()) {
                        hpsfRecyclerViewAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_hp_sub_fragment, rv_hp_sub_fragment, false));
                    }
                    hpsfRecyclerViewAdapter.notifyDataSetChanged();
                })
                // Closes the indicator of a request that failed; after a success it is closed already.
                .onRequestAfter(cancelled -> {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }).post();

    }

    /**
     * The status must be 1. Otherwise the list and the counter are left unchanged.
     */
    private void getHomeTabDatas(final boolean isRefresh) {
        // Asks index_list for page homePage; goods come from data.forFemale.goodsInfo and are
        // appended after a load-more or replace the list after a refresh.
        HttpManager.builder()
                .loader(this)
                .url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "index_list")
                .dataDeviceKeyParam("page", homePage + "")
                .onSuccess(object -> {
                    final HomeFragmentData homeFragmentData = HttpManager.getGson().fromJson(object.toString(), HomeFragmentData.class);
                    if (1 == homeFragmentData.getStatus()) { // 若请求成功
                        homePage++;
                        if (isRefresh) {
                            goodList.clear();
                            refresh_layout.finishRefresh(true);
                        } else {
                            refresh_layout.finishLoadMore(true);
                        }
                        // Absent levels or an empty goodsInfo add nothing, yet homePage has
                        // already advanced and the spinner is closed.
                        if (null != homeFragmentData.getData() && null != homeFragmentData.getData().getForFemale() && null != homeFragmentData.getData().getForFemale().getGoodsInfo() && homeFragmentData.getData().getForFemale().getGoodsInfo().size() > 0) {
                            goodList.addAll(homeFragmentData.getData().getForFemale().getGoodsInfo());
                        }

                        if (0 == goodList.size()) {
                        }
                        hpsfRecyclerViewAdapter.notifyDataSetChanged();
                    }
                })
                // Closes the indicator of a request that failed; after a success it is closed already.
                .onRequestAfter(cancelled -> {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }).post();
    }

    /**
     * Inflates the home tab's header from the handed-in response. A non-empty banner list shows
     * the looping banner and hides the fallback image, otherwise only the fallback image shows;
     * the quick-entry grid is hidden when data or fast_click is absent or empty.
     */
    private View getHeaderView(final HomeFragmentData data) {
        View headerView = getLayoutInflater().inflate(R.layout.header_hp_sub_fragment, rv_hp_sub_fragment, false);
        // Stored in a field because pageClick reads the banner's current item and data.
        banner_view = headerView.findViewById(R.id.banner_view);
        // Banner
        if (null != data.getData() && null != data.getData().getBanner() && data.getData().getBanner().size() > 0) {
            headerView.findViewById(R.id.im_banner_default).setVisibility(View.GONE);
            banner_view.setVisibility(View.VISIBLE);
            // Auto-play is tied to this fragment's lifecycle, pages change every 3000 ms, and each
            // page click reaches pageClick with its position.
            banner_view.setIndicatorSlideMode(4)
                    .setIndicatorSliderColor(getResources().getColor(R.color.gray), getResources().getColor(R.color.orange))
                    .setIndicatorSliderRadius(8, 8)
                    .setLifecycleRegistry(getLifecycle())
                    .setOnPageClickListener(position -> {
                        pageClick(position);
                    })
                    .setInterval(3000)
                    .setAdapter(new HomeSubFragmentLoopViewAdapter(getActivity(), 16))
                    .setPageMargin(24)
                    .setRevealWidth(16)
                    .setPageStyle(8)
                    .create(data.getData().getBanner());
        } else {
            headerView.findViewById(R.id.im_banner_default).setVisibility(View.VISIBLE);
            banner_view.setVisibility(View.GONE);
        }
        // 快点入口
        rv_fast_click = headerView.findViewById(R.id.rv_hp_sub_fragment_fast_click);
        // Held in a final local so the click listener below reads the same list the grid adapter
        // shows.
        final List<HomeFragmentData.DataBean.FastClickBean> fastClickBeans = null == data.getData() ? null : data.getData().getFast_click();
        if (null == fastClickBeans || fastClickBeans.size() <= 0) {
            rv_fast_click.setVisibility(View.GONE);
        } else {
            rv_fast_click.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            HomePageSubFragmentFCRecyclerViewAdapter hpsfFCRecyclerViewAdapter = new HomePageSubFragmentFCRecyclerViewAdapter(R.layout.item_hp_sub_fragment_fc_rv, fastClickBeans);
            rv_fast_click.setAdapter(hpsfFCRecyclerViewAdapter);
            hpsfFCRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // ad_type must be numeric text; the entry's redirect URL and ad id go along
                    // with the fixed "4".
                    ActivityTools.jumpBanner(mBaseActivity, Integer.parseInt(fastClickBeans.get(position).getAd_type()),
                            fastClickBeans.get(position).getRedirect_url(), fastClickBeans.get(position).getAd_id(), "4");
                }
            });
        }
        return headerView;
    }

    /**
     * banner跳转
     */
    private void pageClick(int position) {
        // A click on a page that is not the current one first scrolls it into place, and the jump
        // below still runs for that page.
        if (position != banner_view.getCurrentItem()) {
            banner_view.setCurrentItem(position, true);
        }
        // A non-numeric ad_type, an entry that is not a BannerBean, or any other exception ends in
        // the catch, and the click then does nothing beyond the scroll.
        try {
            int ad_type = Integer.parseInt(((HomeFragmentData.DataBean.BannerBean) banner_view.getData().get(position)).getAd_type()); // 广告 ad_type
            String redirect_url = ((HomeFragmentData.DataBean.BannerBean) banner_view.getData().get(position)).getRedirect_url(); // 广告 url
            String id = ((HomeFragmentData.DataBean.BannerBean) banner_view.getData().get(position)).getId(); // 广告 id
            ActivityTools.jumpBanner(mBaseActivity, ad_type, redirect_url, id, "4");
        } catch (Exception e) {
        }
    }
}
