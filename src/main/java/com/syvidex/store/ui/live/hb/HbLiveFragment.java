/*
 * Hosts the live section: a tab bar over a ViewPager2 with swiping disabled, where onTabClick,
 * onActivityResult and toRecommend move the tab bar and the pager together. Child pages report
 * back through the package-private setTitleElevationState and setLocation. The elevation state
 * each page reports is replayed whenever that page is selected. Location is fetched quietly at
 * start if permission is already held, or on demand when a tab needs it, and a CenterSelectDialog
 * sends the user to settings when that fails. The unread-message badge is fetched from the server
 * each time the fragment becomes visible.
 */
package com.syvidex.store.ui.live.hb;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.syvidex.store.R;
import com.syvidex.store.adapter.hblive.HblivePagerAdapter;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.MessageActivity;
import com.syvidex.store.ui.search.SearchActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.ImageViewExtKt;
import com.syvidex.store.utils.LocationUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TitleElevationHelper;
import com.syvidex.store.view.LiveTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.List;

/**
 * 直播
 */
public class HbLiveFragment extends BaseFragment implements LiveTabLayout.OnTabClickListener, CenterSelectDialog.OnDoneClickListener {
    public static final String TAG = HbLiveFragment.class.getName();
    /**
     * Request code for the login started from the follow tab; onActivityResult matches it to open
     * that tab afterwards.
     */
    private static final int REQUEST_CODE_FOLLOW = 1638;
    /**
     * Dialog ids passed to showLocationSelectDialog and read back in onDoneClick: the first leads
     * to the app details page, the second to the system location settings.
     */
    private static final int ID_LOCATION_PERMISSION = 1911;
    private static final int ID_LOCATION_SERVICE = 1912;

    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_num_badge)
    TextView mTvMessageNum;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tab_layout)
    LiveTabLayout mTabLayout;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager;
    @BindView(R.id.iv_woman_zone)
    ImageView mIvWomanZone;
    @BindView(R.id.iv_woman_zone_close)
    ImageView mIvWomanZoneClose;
    private TitleElevationHelper mHelper;
    /**
     * Lifted state of the title per pager position, indexed by position, so onPageSelected can
     * restore it; sized for the three tabs.
     */
    private boolean[] mTitleElevationState;
    /**
     * Set once a follow-tab login round trip returns, after which tab 0 opens even without a
     * stored login.
     */
    private boolean mFollowFirst = false;
    /**
     * Cleared when the user closes the woman-zone banner.
     */
    private boolean mShowWomanZone = true;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hblive;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        setStatusBarDarkFont();
        int statusBarHeight = ScreenUtils.getStatusBarSize(mBaseActivity);
        // Adds the status bar height to the search bar's top padding and keeps its other padding,
        // so its content is not drawn under the status bar.
        mLlSearch.setPaddingRelative(mLlSearch.getPaddingStart(), mLlSearch.getPaddingTop() + statusBarHeight, mLlSearch.getPaddingEnd(), mLlSearch.getPaddingBottom());

        mTitleElevationState = new boolean[3];
        Arrays.fill(mTitleElevationState, false);
        // Both title views are lifted or lowered together through this helper.
        mHelper = new TitleElevationHelper(new View[]{mLlSearch, mLlTitle});
        // Three tabs labelled from the string array; tab positions are the same numbers as the
        // pager positions used below.
        mTabLayout.init(3, getResources().getStringArray(R.array.hblive_tab));
        mTabLayout.setOnTabClickListener(this);
        mTabLayout.setPosition(HblivePagerAdapter.POSITION_HOT);
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; a cache of three item
        // views lets a page switched back to reuse its view instead of rebinding it.
        RecyclerView rv = (RecyclerView) mViewPager.getChildAt(0);
        rv.setItemViewCacheSize(3);
        // Page changes come from the tab handlers and other calls in code rather than from swipes,
        // so the login and location checks in onTabClick stay in the path.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setAdapter(new HblivePagerAdapter(this));
        // false jumps without the smooth-scroll animation; every switch in this class does the
        // same.
        mViewPager.setCurrentItem(HblivePagerAdapter.POSITION_HOT, false);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The location icon and text show only on position 2, and elsewhere become
                // INVISIBLE rather than GONE, so the title keeps its size.
                int state = position == 2 ? View.VISIBLE : View.INVISIBLE;
                mIvLocation.setVisibility(state);
                mTvLocation.setVisibility(state);
                if (mShowWomanZone && position != 1) {
                }
                // Restores the elevation the newly selected page last reported; a page that never
                // reported gets false.
                boolean lifted = mTitleElevationState[position];
                mHelper.setLifted(lifted);
            }
        });
        // Refreshes the stored coordinates in the background without asking for permission.
        tryLocation();
        ImageViewExtKt.loadGif(mIvWomanZone, R.drawable.hblive_hot_woman_zone_img, true);
    }

    private void tryLocation() {
        // Does nothing without permission; a failed fix is ignored and leaves any earlier stored
        // coordinates in place.
        if (hasPermission(LocationUtils.LOCATION_PERMISSION)) {
            LocationUtils.location(aMapLocation -> {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    SharedPreferencesUtils.setLatAndLng(
                            String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()));
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // A fragment shown or hidden by a transaction gets no onResume, so the status bar font and
        // the badge are refreshed here when it becomes visible again.
        if (!isHidden) {
            setStatusBarDarkFont();
            refreshMessageCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; onHiddenChanged covers the later show.
        if (!isHidden()) {
            refreshMessageCount();
        }
    }

    @OnClick(R.id.ll_search)
    void onSearchClick() {
        SearchActivity.start(mBaseActivity);
    }

    @OnClick(R.id.fl_msg)
    void onMsgClick() {
        if (SharedPreferencesUtils.isLogin()) {
            MessageActivity.start(mBaseActivity);
        } else {
            LoginActivity.startForResult(mBaseActivity, this);
        }
    }

    @OnClick({R.id.iv_location, R.id.tv_location})
    void onLocationClick() {
        // Forwards the click to the same-city page if it is among the child fragments; if it has
        // not been created yet, the click does nothing.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof HbliveSameCityFragment) {
                ((HbliveSameCityFragment) fragment).toCityList();
                break;
            }
        }
    }

    @OnClick(R.id.iv_woman_zone)
    void onWomanZoneClick() {
        if (SharedPreferencesUtils.isLogin()) {
            WomanZoneActivity.start(mBaseActivity);
        } else {
            LoginActivity.startForResult(mBaseActivity, this);
        }
    }

    @OnClick(R.id.iv_woman_zone_close)
    void onWomanZoneCloseClick() {
        mShowWomanZone = false;
        Drawable drawable = mIvWomanZone.getDrawable();
        // Stops the GIF animation started by loadGif in initViews before the banner and its close
        // button are hidden.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();
        }
        mIvWomanZone.setVisibility(View.GONE);
        mIvWomanZoneClose.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the follow-tab login is matched, and the result code is not checked, so any return
        // from that login opens the follow tab and lets later taps through via mFollowFirst.
        if (requestCode == REQUEST_CODE_FOLLOW) {
            mFollowFirst = true;
            mTabLayout.setPosition(HblivePagerAdapter.POSITION_FOLLOW);
            mViewPager.setCurrentItem(HblivePagerAdapter.POSITION_FOLLOW, false);
        }
    }

    /**
     * Called by child pages: stores the lifted state for their position for later page switches
     * and applies it to the title at once.
     */
    void setTitleElevationState(int position, boolean lifted) {
        mTitleElevationState[position] = lifted;
        mHelper.setLifted(lifted);
    }

    void setLocation(String location) {
        mTvLocation.setText(location);
    }

    /**
     * Scrolls the recommend page to the top if it exists, then selects its tab and page together.
     */
    void toRecommend() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof HbliveRecommendFragment) {
                ((HbliveRecommendFragment) fragment).scrollTop();
                break;
            }
        }
        mTabLayout.setPosition(HblivePagerAdapter.POSITION_RECOMMEND);
        mViewPager.setCurrentItem(HblivePagerAdapter.POSITION_RECOMMEND, false);
    }

    private void refreshMessageCount() {
        if (SharedPreferencesUtils.isLogin()) {
            HttpManager.builder()
                    .tag(this)
                    .url("/userAuth.api.php")
                    .dataUserKeyParam("act", "msg_list_count")
                    .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                    .onSuccess(data -> {
                        int count = data.getJSONObject("data").getInt("count");
                        // Caps the badge at two digits: a count of 150 shows "99" and 7 shows "7";
                        // a count of 0 sets "0" but hides the badge.
                        String str = count > 99 ? "99" : String.valueOf(count);
                        mTvMessageNum.setText(str);
                        mTvMessageNum.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                    })
                    .onFailure(false).onLoginInvalid(false).onNetworkUnavailable(false)
                    .post();
        } else {
            // Logged out: the badge is reset and hidden without a request.
            mTvMessageNum.setText("0");
            mTvMessageNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showRequestDialog(List<String> dangerPermissions) {
        // Base-class hook for denied permissions; here it offers the permission dialog.
        showLocationSelectDialog(ID_LOCATION_PERMISSION);
    }

    @Override
    public boolean onTabClick(int position) {
        // Positions 1 and 2 switch with no precondition.
        if (position == 2 || position == 1) {
            mViewPager.setCurrentItem(position, false);
            return true;
        }
        if (position == 0) {
            // Position 0 needs a stored login or a completed follow login; otherwise login starts
            // with REQUEST_CODE_FOLLOW and onActivityResult finishes the switch.
            if (SharedPreferencesUtils.isLogin() || mFollowFirst) {
                mViewPager.setCurrentItem(position, false);
                return true;
            } else {
                LoginActivity.startForResult(mBaseActivity, this, REQUEST_CODE_FOLLOW);
                return false;
            }
        }
        // Any other position needs stored coordinates or a city id; without them the permission is
        // requested, and the first callback shows a loading dialog while a single location fix
        // runs.
        if (SharedPreferencesUtils.hasLatAndLng() || SharedPreferencesUtils.hasCityId()) {
            mViewPager.setCurrentItem(position, false);
            return true;
        } else {
            requestRuntimePermission(LocationUtils.LOCATION_PERMISSION, () -> {
                LoadingDialog dialog = new LoadingDialog.Builder().setText("正在定位...").build();
                dialog.showDialog(getChildFragmentManager());
                LocationUtils.location(aMapLocation -> {
                    // The dialog closes first on both outcomes; success stores the fix and
                    // switches, failure offers the location-service dialog.
                    dialog.dismiss();
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        SharedPreferencesUtils.setLatAndLng(
                                String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()));
                        mTabLayout.setPosition(position);
                        mViewPager.setCurrentItem(position, false);
                    } else {
                        showLocationSelectDialog(ID_LOCATION_SERVICE);
                    }
                });
            }, dangerPermissions -> showLocationSelectDialog(ID_LOCATION_PERMISSION));
            // false even though the switch may still happen later inside the callback.
            return false;
        }
    }

    private void showLocationSelectDialog(int id) {
        // The id is handed back through onDoneClick, which picks the settings page from it.
        new CenterSelectDialog.Builder()
                .setId(id)
                .setType(0)
                .setOnDoneClickListener(this)
                .build()
                .showDialog(this);
    }

    @Override
    public void onDoneClick(int id) {
        if (id == ID_LOCATION_PERMISSION) {
            toAppDetailPage();
        } else if (id == ID_LOCATION_SERVICE) {
            LocationUtils.toLocationSetting(mBaseActivity);
        }
    }
}
