/*
 * Shows a shop's home tab: one request to the shop API returns live streams and hot goods, which
 * fill a header banner and a two-column goods grid. initViews builds the grid, then getData hands
 * the parsed lists to upData, which creates the header on first use and reuses it afterwards.
 * Tapping a live item opens its live room. For a reservable item, it instead sets a reminder
 * through postNotice once the member is logged in and notifications are enabled. Otherwise
 * OpenNotificationDialog offers the system notification settings through onGoSetting.
 */
package com.syvidex.store.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.LIveInfoAdapter;
import com.syvidex.store.adapter.shop.ShopHomeGoodsAdapter;
import com.syvidex.store.bean.mall.LiveBean;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.bean.shop.ShopInfo;
import com.syvidex.store.dialog.OpenNotificationDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ScrollIndicatorView;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 首页-首页
 */
public class ShopHomeFragment extends BaseFragment implements OpenNotificationDialog.OnButtonClickListener {
    @BindView(R.id.rv_home)
    RecyclerView mRecyclerView;

    /**
     * Live list shown in the banner, kept so postNotice and the banner click handler can find
     * entries by position or live id.
     */
    private List<LiveBean> mLiveList;
    private ShopHomeGoodsAdapter mAdapter;
    private String mShopId;
    private ShopHomeActivity mTitleActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    public static ShopHomeFragment newInstance(String shopId) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        Bundle args = new Bundle();
        args.putString("id", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onJump() {

    }

    @Override
    protected void initViews(View convertView, Bundle savedInstanceState) {
        super.initViews(convertView, savedInstanceState);
        mShopId = getArguments() != null ? getArguments().getString("id") : null;
        mRecyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 2));
        mAdapter = new ShopHomeGoodsAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, mRecyclerView, false);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("没有发现任何商品\n要不要去其他的频道转转~");
        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until getData succeeds, so it does not flash before the first
        // response.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        // This tab loads no further pages, so any load-more request ends the list at once.
        mAdapter.setOnLoadMoreListener(() -> {
            mAdapter.loadMoreEnd();
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallGoodsActivity.start(requireContext(), Integer.parseInt(mAdapter.getData().get(position).getGoodsId()));
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int total = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                total += dy;
                // Same scroll tracking as the endorse tab, but passes 0 as the first argument
                // where that tab passes 3.
                getTitleActivity().setTitleElevationState(0, total > 0);
            }
        });
        getData();
    }

    void getData() {
        HttpManager.builder().loader(this)
                .url("/shop.api.php").dataDeviceKeyParam("act", "index")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                    ShopInfo shopInfo = HttpManager.getGson().fromJson(object.getString("data"), ShopInfo.class);
                    upData(shopInfo.getLive().getLiveList(), shopInfo.getHotGoods());
                    mAdapter.isUseEmpty(true);
                }).onFailure((code, msg) -> {

        }).post();
    }

    void upData(List<LiveBean> liveList, List<GoodsBean> goodsList) {
        mLiveList = liveList;
        View headerView;
        // The header is inflated and attached only on the first call. Later calls reuse the
        // existing header, so repeated loads do not stack headers.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            headerView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_fragment_shop_home_header, mRecyclerView, false);
            mAdapter.setHeaderView(headerView);

        } else {
            headerView = mAdapter.getHeaderLayout();
        }
        ScrollIndicatorView indicatorView = headerView.findViewById(R.id.indicator_view);
        Banner banner = headerView.findViewById(R.id.banner);
        // The more link asks the host activity to switch to its goods tab.
        headerView.findViewById(R.id.tv_more).setOnClickListener(v -> ((ShopHomeActivity) mBaseActivity).changeToGoodsFragment());
        // With no live streams, the banner and indicator are both hidden. With one stream, only
        // the banner shows. With, for example, three streams, both show and the indicator is set
        // up for 3.
        if (mLiveList == null || mLiveList.size() == 0) {
            banner.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            if (this.mLiveList.size() == 1) {
                indicatorView.setVisibility(View.GONE);
            } else {
                indicatorView.setVisibility(View.VISIBLE);
            }
            LIveInfoAdapter adapter = new LIveInfoAdapter(mLiveList);
            adapter.setCallback(bean -> {
                if (bean.getLiveStatus() == 3) {         // 预约
                    // A reservation needs a login first. With a uid, it still needs notifications
                    // enabled, or the dialog offers settings instead of calling postNotice.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
                        LoginActivity.startForResult(mBaseActivity);
                    } else {
                        if (!NotificationManagerCompat.from(mBaseActivity).areNotificationsEnabled()) {
                            new OpenNotificationDialog.Builder().setOnButtonClickListener(this).build().showDialog(getChildFragmentManager());
                        } else {
                            postNotice(bean);
                        }
                    }
                } else {
                    LiveDetailActivity2.start(requireContext(), bean.getLiveRoomId());
                }
            });

            banner.setAdapter(adapter).addBannerLifecycleObserver(this);
            // Banner clicks open the live room for the clicked position whatever its status, while
            // the adapter callback above checks the status.
            banner.setOnBannerListener((obj, position) -> LiveDetailActivity2.start(requireContext(), mLiveList.get(position).getLiveRoomId()));
            indicatorView.setupBanner(banner, this.mLiveList.size());
        }

        // The goods grid below the header is replaced with the new list.
        mAdapter.replaceData(goodsList);
    }

    void postNotice(LiveBean bean) {
        HttpManager.builder().loader(this)
                .url("/live.api.php").dataUserKeyParam("act", "remind_live_notice")
                .dataUserKeyParam("live_id", bean.getLiveId())
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(object -> {
                   // A data value of 1 means a reminder was set, and rId becomes "1". Any other
                   // value means it was cancelled, and rId becomes "0".
                   if (object.getInt("data") == 1) {
                       ToastUtils.showShortToast("设置成功");
                       bean.setrId("1");
                   } else {
                       ToastUtils.showShortToast("已取消提醒");
                       bean.setrId("0");
                   }
                    // Copies the new rId to every list entry with the same live id, then refreshes
                    // the banner's adapter so its items redraw.
                    for (LiveBean liveBean : mLiveList) {
                       if (bean.getLiveId().equals(liveBean.getLiveId())) {
                          liveBean.setrId(bean.getrId());
                       }
                    }
                    ((Banner) mAdapter.getHeaderLayout().findViewById(R.id.banner)).getAdapter().notifyDataSetChanged();
                }).post();
    }

    /**
     * Casts mBaseActivity once and caches the result, so the host must be a ShopHomeActivity or
     * the first call throws ClassCastException.
     */
    private ShopHomeActivity getTitleActivity() {
        if (mTitleActivity == null) {
            mTitleActivity = ((ShopHomeActivity) mBaseActivity);
        }
        return mTitleActivity;
    }

    @Override
    public void onGoSetting() {
        toSettings();
    }

    private void toSettings() {
        Intent intent = new Intent();
        // Chooses the settings intent by API level. Level 26 and up puts the package under the
        // platform's app-package extra. Levels 21 to 25 use the app_package and app_uid extras.
        // Older versions open the app's details page instead.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", mBaseActivity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", mBaseActivity.getPackageName());
            intent.putExtra("app_uid", mBaseActivity.getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.fromParts("package", mBaseActivity.getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
