/*
 * Builds the home screen's tab strip and pager from one server request. initData posts the
 * index_list call for page 1, and a response with status 1 goes to initView, which creates one
 * HomePageSubFragment per category, sets them on vp_home through a state pager adapter, and builds
 * a MagicIndicator navigator whose titles come from the same category list. Because the pager
 * adapter and the navigator read one list, tab positions and page positions line up one to one.
 * The three header views share onViewClicked, which opens an activity chosen by the clicked view's
 * id.
 */
package com.syvidex.store.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.home.HomePageFragmentStatePagerAdapter;
import com.syvidex.store.bean.home.HomeFragmentData;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallSortListActivity;
import com.syvidex.store.ui.my.MessageActivity;
import com.syvidex.store.ui.search.SearchActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomePageFragment extends BaseFragment {

    public static final String TAG = HomePageFragment.class.getName();
    @BindView(R.id.im_notice)
    ImageView im_notice;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.im_classification)
    ImageView im_classification;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_home)
    ViewPager vp_home;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Requests page 1 of the index list. The parsed HomeFragmentData carries both the category
     * list used for the tabs and the content the first tab shows, so any status other than 1
     * leaves the pager with no pages and no titles.
     */
    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
                // 获取首页 tab 及对应页面信息
                HttpManager.builder()
                        .loader(this)
                        .url("/hb_counter.api.php")
                        .dataDeviceKeyParam("page", "1")
                        .dataDeviceKeyParam("act", "index_list")
                        .onSuccess(object -> {
                            // Parses the complete response, status included, so the status check
                            // below and initView work from the same object.
                            final HomeFragmentData homeFragmentData = HttpManager.getGson().fromJson(object.toString(), HomeFragmentData.class);
                            if (1 == homeFragmentData.getStatus()) { // 若请求成功
                              initView(homeFragmentData);
                            }
                        }).post();
    }

    /**
     * Returns before touching the pager when data, the category list or its entries are absent, so
     * a response with zero categories builds no tabs.
     */
    private void initView(HomeFragmentData homeFragmentData) {
        if (null == homeFragmentData.getData() || null == homeFragmentData.getData().getCategory() || homeFragmentData.getData().getCategory().size() < 1) {
            return;
        }

        final List<HomePageSubFragment> data = new ArrayList<>();
        for (int i = 0; i < homeFragmentData.getData().getCategory().size(); i++) {
            HomePageSubFragment homePageSubFragment = new HomePageSubFragment();
            Bundle bundle = new Bundle();
            // Only a category whose id is "0" gets the whole response in its arguments;
            // HomePageSubFragment reads it to draw the banner header and the first goods page
            // without a second request. Other categories get just their id and fetch their own
            // goods. Example: ids "0", "12", "15" give three pages, and only the first carries
            // "data".
            if ("0".equals(homeFragmentData.getData().getCategory().get(i).getId())) {
                bundle.putString("id", "0");
                bundle.putSerializable("data", homeFragmentData);
            } else {
                bundle.putString("id", homeFragmentData.getData().getCategory().get(i).getId());
            }
            homePageSubFragment.setArguments(bundle);
            data.add(homePageSubFragment);
        }

        // The child fragment manager is used because the pages live inside this fragment.
        HomePageFragmentStatePagerAdapter hpfStatePagerAdapter = new HomePageFragmentStatePagerAdapter(getChildFragmentManager(), data);
        vp_home.setAdapter(hpfStatePagerAdapter);
        magic_indicator.setBackgroundColor(getResources().getColor(R.color.apply_shop_item_desc_color));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the captured category list, the same list the pages were built from, so
                // the number of titles always equals the number of pages.
                return homeFragmentData.getData().getCategory().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A color-transition title blends between the normal and selected colors as the
                // pager scrolls between two tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                //设置未选中时颜色
                simplePagerTitleView.setNormalColor(Color.WHITE);
                //设置选中时颜色
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                //换成显示的文本
                simplePagerTitleView.setText(homeFragmentData.getData().getCategory().get(index).getName());
                //设置点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the title colors and the line
                        // follow through the binding made at the end of initView.
                        vp_home.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the line to the title text rather than to the whole tab
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setLineHeight(6);
                //设置圆角
                linePagerIndicator.setRoundRadius(0);
                // The two ends of the line use different interpolators, so during a swipe one edge
                // leads and the other trails.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //设置线的颜色
                linePagerIndicator.setColors(Color.BLACK);
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Feeds the pager's scroll and selection events to the indicator; without this the titles
        // and line would not follow swipes.
        ViewPagerHelper.bind(magic_indicator, vp_home);
    }

    /**
     * Shared handler for the three header views; the binding class forwards each of their clicks
     * here and the view id picks the screen to open.
     */
    @OnClick({R.id.im_notice, R.id.ll_search, R.id.im_classification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_notice:
                MessageActivity.start(mBaseActivity);
                break;
            case R.id.ll_search:
                SearchActivity.start(mBaseActivity);
                break;
            case R.id.im_classification:
                MallSortListActivity.start(requireContext(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // Gives this screen a white navigation bar through ImmersionBar.
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
    }
}
