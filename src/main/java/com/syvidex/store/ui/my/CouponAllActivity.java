/*
 * Coupon screen with three tabs shown in a ViewPager whose pages come from CouponPagerAdapter.
 * Above it sits a MagicIndicator tab strip built from mTitles. ViewPagerHelper.bind keeps the
 * strip and the pager in step, and tapping a tab sets the pager's current item. When onDataLoaded
 * is called through CouponItemFragment.OnDataLoadedListener, the first title gains a count and the
 * strip redraws its titles.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.CouponPagerAdapter;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CouponAllActivity extends BaseTitleActivity implements CouponItemFragment.OnDataLoadedListener{

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponAllActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Kept as a field so onDataLoaded can ask the strip to rebuild its titles.
     */
    private CommonNavigatorAdapter mAdapter;
    /**
     * Tab labels by position; tapping position n shows pager page n. onDataLoaded rewrites index
     * 0.
     */
    private String[] mTitles = {"未使用", "使用记录", "已过期"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_all;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("优惠券");
        CouponPagerAdapter mPagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        // With a limit of 2 and three pages, every page lies within range of any current page, so
        // all three stay alive once created.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(CouponAllActivity.this);
                final TextView textView = new TextView(CouponAllActivity.this);
                textView.setText(mTitles[position]);
                // The size is read in pixels from a dimension resource, hence COMPLEX_UNIT_PX
                // rather than sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                textView.setGravity(Gravity.CENTER);
                // Tabs share the screen width equally by integer division. A 1080 px screen gives
                // 360 px per tab; 1081 px also gives 360, and the leftover pixel stays unused.
                int itemWidth = ScreenUtils.getScreenWidth() / mTitles.length;
                int itemHeight = getResources().getDimensionPixelSize(R.dimen.dp_42);
                commonPagerTitleView.setContentView(textView, new FrameLayout.LayoutParams(itemWidth, itemHeight));
                commonPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(position));
                // The selected tab's text turns orange and the others #333333. The onLeave and
                // onEnter progress callbacks are empty, so the colour switches at once rather than
                // fading during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        textView.setTextColor(getResources().getColor(R.color.orange));
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        textView.setTextColor(Color.parseColor("#333333"));
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the underline at the fixed dp_18 width instead of the tab's
                // width, dp_2 tall with dp_1 rounded ends.
                LinePagerIndicator indicator = new LinePagerIndicator(CouponAllActivity.this);
                indicator.setColors(getResources().getColor(R.color.orange));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_18));
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.dp_2));
                indicator.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.dp_1));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Rebuilds the first label from the fixed text each time, so repeated calls replace the count
     * rather than stacking it; text "3" gives 未使用(3). notifyDataSetChanged makes the strip pick up
     * the new label.
     */
    @Override
    public void onDataLoaded(String text) {
        mTitles[0] = "未使用"+ "("+text+")";
        mAdapter.notifyDataSetChanged();
    }
}
