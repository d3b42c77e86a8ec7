/*
 * Shows the user's followed goods, users and shops as three tabs over one fragment container.
 * Tapping a tab in the MagicIndicator bar built by initMagicIndicator calls changeFragment. That
 * method adds the tab's fragment the first time it is used and otherwise shows it again, hiding
 * the fragment that was visible before; mCurrentPosition records which one is visible. mTitles and
 * mCount are shared between the tab titles and the count methods: each count update rewrites a
 * label and asks the navigator to rebuild its title views.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.Utils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 关注
 */
public class FollowActivity extends BaseTitleActivity {

    /**
     * These positions are also the navigator's tab indexes, the indexes into mTitles and mCount,
     * and the keys used by getTagByPosition and getFragmentByPosition, so they must all stay in
     * the same order.
     */
    static final int POSITION_GOODS = 0;
    static final int POSITION_USER = 1;
    static final int POSITION_SHOP = 2;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    private CommonNavigator mCommonNavigator;

    /**
     * Tab labels, read by getTitleView each time the title views are rebuilt; the count methods
     * overwrite entries with labels that end in a bracketed count.
     */
    private String[] mTitles;

    /**
     * Last known count for each tab, kept so the increase and decrease methods can change one
     * value while leaving the others as they are.
     */
    private int[] mCount;

    /**
     * Position of the fragment currently shown; changeFragment uses it to find which fragment to
     * hide.
     */
    private int mCurrentPosition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FollowActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    /**
     * The arrays are created in the constructor so they exist before initViews builds the tab bar;
     * every entry of mCount starts at zero.
     */
    public FollowActivity() {
        mTitles = new String[]{"商品", "用户", "店铺"};
        mCount = new int[mTitles.length];
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.follow_title);
        mLine.setVisibility(View.GONE);
        initMagicIndicator();

        float elevation = Utils.getDimensionPixelSize(R.dimen.dp_2);
        mTitleView.setElevation(elevation);
        mMagicIndicator.setElevation(elevation);

        // Only the goods fragment is created up front. The other tabs are added the first time
        // they are selected. commitAllowingStateLoss does not throw if state was already saved,
        // but the change may then be missing after a restore.
        // Fragments restored from saved state are reused, and the goods tab is shown again.
        mCurrentPosition = POSITION_GOODS;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment goods = fragmentManager.findFragmentByTag(FollowGoodsFragment.TAG);
        if (goods == null) {
            ft.add(R.id.fl_container, FollowGoodsFragment.newInstance(), FollowGoodsFragment.TAG);
        } else {
            ft.show(goods);
        }
        for (int position : new int[]{POSITION_USER, POSITION_SHOP}) {
            Fragment restored = fragmentManager.findFragmentByTag(getTagByPosition(position));
            if (restored != null) {
                ft.hide(restored);
            }
        }
        ft.commitAllowingStateLoss();
    }


    private void initMagicIndicator() {
        // With no ViewPager driving the indicator, this helper moves the selected tab and its line
        // when a title is tapped.
        final FragmentContainerHelper helper = new FragmentContainerHelper(mMagicIndicator);
        mCommonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(FollowActivity.this);
                TextView textView = new TextView(FollowActivity.this);
                textView.setText(mTitles[index]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_13));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Utils.getColor(R.color.shop_home_tab_select_text_color));
                // Each title gets an equal share of the screen width, for example 1080 px / 3 tabs
                // = 360 px per title.
                int width = ScreenUtils.getScreenWidth() / mTitles.length;
                titleView.setContentView(textView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                // Tapping first moves the indicator and then swaps the fragment; changeFragment
                // returns early when the tapped tab is already shown.
                titleView.setOnClickListener(v -> {
                    helper.handlePageSelected(index);
                    changeFragment(index);
                });
                // Selection only switches the text between bold and normal weight; the text colour
                // is the same in every state.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTypeface(Typeface.DEFAULT);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(FollowActivity.this);
                indicator.setColors(Utils.getColor(R.color.shop_home_tab_indicator_color));
                // MODE_EXACTLY draws the line at the fixed dp_17 width instead of matching the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_17));
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
                indicator.setRoundRadius(getResources().getDimensionPixelSize(R.dimen.dp_2));
                return indicator;
            }
        };

        mCommonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
    }

    /**
     * Example: with goods shown, tapping shop finds no fragment with the shop tag, so it adds a
     * new one, hides goods and sets mCurrentPosition to 2. Tapping goods later shows the existing
     * goods fragment and hides shop. Show and hide go into one transaction, so they are applied
     * together.
     */
    private void changeFragment(int position) {
        if (position == mCurrentPosition) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tag = getTagByPosition(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            ft.add(R.id.fl_container, getFragmentByPosition(position), tag);
        } else {
            ft.show(fragment);
        }
        // The fragment to hide is found through mCurrentPosition, which must still hold the old
        // position here; it is updated only after the commit.
        fragment = fragmentManager.findFragmentByTag(getTagByPosition(mCurrentPosition));
        if (null != fragment) {
            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
        mCurrentPosition = position;
    }

    /**
     * Any position other than user or shop maps to the goods tag, and getFragmentByPosition falls
     * back the same way, so the two methods must be kept in step.
     */
    private String getTagByPosition(int position) {
        if (position == POSITION_USER) {
            return FollowUserFragment.TAG;
        } else if (position == POSITION_SHOP) {
            return FollowShopFragment.TAG;
        }
        return FollowGoodsFragment.TAG;
    }

    private Fragment getFragmentByPosition(int position) {
        if (position == POSITION_USER) {
            return FollowUserFragment.newInstance();
        } else if (position == POSITION_SHOP) {
            return FollowShopFragment.newInstance();
        }
        return FollowGoodsFragment.newInstance();
    }

    //设置商品、用户和店铺的数量
    void setIndicatorItemCount(int goodsCount, int userCount, int shopCount) {
        // Stores all three counts so later single-tab changes start from them, then rebuilds every
        // label; for example, 150 goods shows as a label ending in (99+).
        mCount[POSITION_GOODS] = goodsCount;
        mCount[POSITION_USER] = userCount;
        mCount[POSITION_SHOP] = shopCount;
        mTitles[POSITION_GOODS] = "商品" + "(" + getCount(goodsCount) + ")";
        mTitles[POSITION_USER] = "用户" + "(" + getCount(userCount) + ")";
        mTitles[POSITION_SHOP] = "店铺" + "(" + getCount(shopCount) + ")";
        // Makes the navigator recreate its title views through getTitleView, which reads the new
        // labels from mTitles.
        mCommonNavigator.notifyDataSetChanged();
    }

    /**
     * Lowers the stored goods count by one and rebuilds only that label, so it relies on
     * setIndicatorItemCount having stored the starting count.
     */
    void decreaseGoodsCount() {
        mCount[POSITION_GOODS]--;
        mTitles[POSITION_GOODS] = "商品" + "(" + getCount(mCount[POSITION_GOODS]) + ")";
        mCommonNavigator.notifyDataSetChanged();
    }

    void decreaseUserCount() {
        mCount[POSITION_USER]--;
        mTitles[POSITION_USER] = "用户" + "(" + getCount(mCount[POSITION_USER]) + ")";
        mCommonNavigator.notifyDataSetChanged();
    }

    /**
     * The only increase method here; the goods and shop counts can only go down after
     * setIndicatorItemCount has set them.
     */
    void increaseUserCount() {
        mCount[POSITION_USER]++;
        mTitles[POSITION_USER] = "用户" + "(" + getCount(mCount[POSITION_USER]) + ")";
        mCommonNavigator.notifyDataSetChanged();
    }

    void decreaseShopCount() {
        mCount[POSITION_SHOP]--;
        mTitles[POSITION_SHOP] = "店铺" + "(" + getCount(mCount[POSITION_SHOP]) + ")";
        mCommonNavigator.notifyDataSetChanged();
    }

    /**
     * Caps the displayed number: 99 shows as 99, and 100 or more shows as 99+. All other values,
     * including negative ones, are shown as they are.
     */
    private String getCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
