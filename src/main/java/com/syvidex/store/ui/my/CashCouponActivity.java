/*
 * Hosts the cash-coupon screen: a ViewPager of coupon fragments under a tab strip whose titles and
 * indicator are built by a CommonNavigatorAdapter. The tab labels come from mTitles. onDataLoaded
 * rewrites mTitles with the two counts it receives, then tells the navigator adapter to rebuild
 * its title views. ViewPagerHelper ties the strip to the pager, so swipes and tab taps stay in
 * step.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.CashCouponPagerAdapter;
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

public class CashCouponActivity extends BaseTitleActivity implements BaseCashCouponFragment.OnDataLoadedListener {

    /**
     * Read by getCount and getTitleView; its length sets both the tab count and each tab's width.
     */
    private String[] mTitles = {"未使用", "使用记录"};

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private CommonNavigatorAdapter mAdapter;


    public static void start(Context context) {
        Intent starter = new Intent(context, CashCouponActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("现金券");
        CashCouponPagerAdapter adapter = new CashCouponPagerAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // destroy and recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(CashCouponActivity.this);
                TextView textView = new TextView(CashCouponActivity.this);
                textView.setText(mTitles[index]);
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                // Each tab takes an equal share of the screen width, for example half of it with
                // two titles, and has a fixed 42dp height.
                int width = ScreenUtils.getScreenWidth() / mTitles.length;
                int height = ScreenUtils.dp2px(CashCouponActivity.this, 42);
                titleView.setContentView(textView, new FrameLayout.LayoutParams(width, height));
                // Tapping a title moves the pager to that index, and the bound helper then updates
                // the strip.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                // Only selection changes recolor the text. The leave and enter progress callbacks
                // are empty, so the color does not blend while swiping.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(getResources().getColor(R.color.orange));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(Color.parseColor("#333333"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(CashCouponActivity.this);
                indicator.setColors(getResources().getColor(R.color.orange));
                // MODE_EXACTLY draws the line at the fixed 18dp width rather than the full tab
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils.dp2px(CashCouponActivity.this, 18));
                indicator.setLineHeight(ScreenUtils.dp2px(CashCouponActivity.this, 2));
                indicator.setRoundRadius(ScreenUtils.dp2px(CashCouponActivity.this, 1));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    @Override
    public void onDataLoaded(String tabLeft, String tabRight) {
        // Labels are rebuilt from fixed base text, so repeated calls replace the count instead of
        // adding more. notifyDataSetChanged makes the navigator call getTitleView again, which
        // reads the new strings.
        mTitles[0] = "未使用(" + tabLeft + ")";
        mTitles[1] = "使用记录(" + tabRight + ")";
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_coupon;
    }
}
