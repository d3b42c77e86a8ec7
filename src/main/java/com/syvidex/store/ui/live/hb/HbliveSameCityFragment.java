/*
 * Shows a two-column, paginated grid of nearby live streams, filled from one list endpoint through
 * sameCityRequest. onResume starts the first load and keeps retrying on later resumes until one
 * succeeds. Pull-to-refresh and the city picker result reload page 1, and the adapter's load-more
 * callback asks for the next page while mPage is below mPageCount. The shared empty view switches
 * between an empty-list prompt with an apply option and a no-network prompt. The parent fragment
 * receives the city name and a title elevation flag.
 */
package com.syvidex.store.ui.live.hb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.hblive.HbliveSameCityAdapter;
import com.syvidex.store.bean.hb.CityLive;
import com.syvidex.store.bean.hb.CityLiveInfo;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.my.ApplyAnchorActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.HbliveEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 说明: 同城
 */
public class HbliveSameCityFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Modes for sameCityRequest: LOADING for the first load and after a city pick, REFRESH for
     * pull-to-refresh, LOAD_MORE for the next page; the first two ask for page 1 and replace the
     * list.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_LOAD_MORE = 3;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private HbliveSameCityAdapter mAdapter;
    /**
     * Last page number and page total reported by the server; each success overwrites them rather
     * than counting locally, and onLoadMoreRequested compares them.
     */
    private int mPage, mPageCount;
    private String mCityId;
    /**
     * Stays true until a request succeeds, so each onResume retries the first load after a
     * failure.
     */
    private boolean mDataNotLoaded = true;
    private HbliveEmptyView mEmptyView;
    private static final int REQUEST_CODE_LOCATION = 1638;
    private HbLiveFragment mTitleFragment;

    public static HbliveSameCityFragment newInstance() {
        return new HbliveSameCityFragment();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 2));

        mAdapter = new HbliveSameCityAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mEmptyView = new HbliveEmptyView(mBaseActivity);
        mAdapter.setEmptyView(mEmptyView);
        setEmpty();

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ButtonUtils.isFastDoubleClick(-1, 1000)) {
                return;
            }
            CityLiveInfo info = mAdapter.getData().get(position);
            // Items with status "3" only show a toast; any other status opens the room with its id
            // and cover.
            if ("3".equals(info.getStatus())) {
                ToastUtils.showShortToast("直播还未开始~");
            } else {
                String roomId = info.getRoomId();
                String cover = info.getCover();
                LiveDetailActivity2.start(mBaseActivity, roomId, cover);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running sum of dy since this listener was added; the title elevation is on whenever
            // it is above 0.
            int total = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                total += dy;
                getTitleFragment().setTitleElevationState(2, total > 0);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> sameCityRequest(STATE_REFRESH));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hblive_same_city;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataNotLoaded) {
            sameCityRequest(STATE_LOADING);
        }
    }

    private void sameCityRequest(final int state) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "local_live_list")
                .dataDeviceKeyParam("page", state == STATE_LOAD_MORE ? String.valueOf(mPage + 1) : "1")
                .onSuccess(new SuccessBeanCallback<CityLive>() {
                    @Override
                    public void onSuccess(CityLive cityLive, String successMsg) {
                        mDataNotLoaded = false;
                        mPage = cityLive.getPage();
                        mPageCount = cityLive.getPageCount();

                        if (state == STATE_LOAD_MORE) {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(cityLive.getLiveList());
                        } else {
                            // Full loads update the parent's city name and re-enable the empty
                            // view, so an empty page-1 list shows the empty prompt; load-more only
                            // appends.
                            getTitleFragment().setLocation(cityLive.getCityName());
                            mAdapter.isUseEmpty(true);
                            mAdapter.setNewData(cityLive.getLiveList());
                        }
                    }
                });

        // While no city has been picked, the stored latitude and longitude are sent instead of a
        // city id; the two are never sent together.
        if (TextUtils.isEmpty(mCityId)) {
            builder.dataDeviceKeyParam("lat", SharedPreferencesUtils.getLatitude());
            builder.dataDeviceKeyParam("lng", SharedPreferencesUtils.getLongitude());
        } else {
            builder.dataDeviceKeyParam("city_id", mCityId);
        }

        if (state == STATE_LOAD_MORE) {
            builder.tag(this);
            // Load-more failures only mark the footer as failed, keeping the loaded items so the
            // user can retry from the footer.
            builder.onFailure((value, error) -> mAdapter.loadMoreFail());

            builder.onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        } else {
            if (state == STATE_LOADING) {
                builder.loader(this);
            } else {
                builder.tag(this);
                builder.onRequestAfter(cancelled -> mSmartRefreshLayout.finishRefresh());
            }

            builder.onRequestBefore(() -> {
                // A nonzero count means the empty view is showing, for example the no-network
                // prompt from an earlier attempt; it is reset to the empty-list content and hidden
                // before the new request.
                if (mAdapter.getEmptyViewCount() != 0) {
                    setEmpty();
                    mAdapter.notifyDataSetChanged();
                }
            });

            builder.onNetworkUnavailable(() -> {
                setNoNetwork();
                mAdapter.notifyDataSetChanged();
            });
        }

        builder.post();
    }

    /**
     * Fills the empty view with the empty-list prompt and an apply option, then hides it until a
     * full load re-enables it.
     */
    private void setEmpty() {
        mEmptyView.setEmptyImage();
        mEmptyView.setText(R.string.hblive_same_city_empty);
        mEmptyView.setOptionsText(R.string.hblive_same_city_apply, () -> {
            // Logged-in users request the application form: success opens the application screen,
            // and failure toasts the error, with value 4 also opening EmpowerActivity; everyone
            // else goes to login, with this fragment receiving the result.
            if (SharedPreferencesUtils.isLogin()) {
                HttpManager.builder()
                        .loader(this)
                        .url("/live.api.php")
                        .dataUserKeyParam("act", "live_apply_form")
                        .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                        .onSuccess(response -> ApplyAnchorActivity.start(mBaseActivity))
                        .onFailure((value, error) -> {
                            ToastUtils.showShortToast(error);
                            if (value == 4) {
                                EmpowerActivity.start(mBaseActivity);
                            }
                        }).post();

            } else {
                LoginActivity.startForResult(mBaseActivity, this);
            }
        });

        mAdapter.isUseEmpty(false);
    }

    /**
     * Switches the empty view to the no-network prompt and shows it at once; its option opens
     * wireless settings and falls back to a toast if that screen cannot be started.
     */
    private void setNoNetwork() {
        mEmptyView.setNoNetworkImage();
        mEmptyView.setText(R.string.hblive_no_network);
        mEmptyView.setOptionsText(R.string.hblive_open_network, () -> {
            try {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("跳转失败，请手动开启");
            }
        });

        mAdapter.isUseEmpty(true);
    }

    void toCityList() {
        CityListActivity.start(mBaseActivity, this, REQUEST_CODE_LOCATION);
    }

    private HbLiveFragment getTitleFragment() {
        // Throws ClassCastException if the parent is not an HbLiveFragment; a null parent is not
        // cached, so the lookup repeats on the next call.
        if (mTitleFragment == null) {
            mTitleFragment = (HbLiveFragment) getParentFragment();
        }
        return mTitleFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data applies the pick; the id from key_location replaces the
        // coordinates in all later requests, and the list reloads from page 1.
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            mCityId = data.getStringExtra("key_location");
            sameCityRequest(STATE_LOADING);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With mPage 2 and mPageCount 3, page 3 is requested; once mPage reaches mPageCount, the
        // footer shows the end state instead.
        if (mPage < mPageCount) {
            sameCityRequest(STATE_LOAD_MORE);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
