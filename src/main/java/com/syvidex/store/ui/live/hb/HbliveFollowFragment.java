/*
 * Shows the live rooms of followed accounts in a pull-to-refresh list that is loaded in one
 * request, with load-more ended at once. The adapter's empty view takes one of three states, set
 * by setNoLogin, setEmpty and setNoNetwork, and each of these also sets mIsLogin. On every resume
 * and after a successful login, checkLogin compares that flag with the stored login: it reloads
 * when the user is newly logged in and clears the list when the user has logged out. followRequest
 * fills the list and picks the empty text from the response.
 */
package com.syvidex.store.ui.live.hb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.hblive.HbliveFollowAdapter;
import com.syvidex.store.bean.hb.Follow;
import com.syvidex.store.bean.hb.FollowTotal;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.home.HomePageFragment;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.HbliveEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 直播：关注
 */
public class HbliveFollowFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private HbliveFollowAdapter mAdapter;
    private HbliveEmptyView mEmptyView;
    /**
     * True only while the empty view is in its logged-in state; setNoNetwork sets it false, so the
     * next resume while logged in requests again.
     */
    private boolean mIsLogin;
    /**
     * Cached parent, filled lazily by getTitleFragment.
     */
    private HomePageFragment mTitleFragment;

    public static HbliveFollowFragment newInstance() {
        return new HbliveFollowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hblive_follow;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mAdapter = new HbliveFollowAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mEmptyView = new HbliveEmptyView(mBaseActivity);
        mAdapter.setEmptyView(mEmptyView);
        // The starting empty state follows the stored login and sets mIsLogin, which the request
        // below and the first checkLogin in onResume read; since it is already true, that resume
        // does not request a second time.
        if (SharedPreferencesUtils.isLogin()) {
            setEmpty();
        } else {
            setNoLogin();
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A repeat click that ButtonUtils reports is dropped before the item is read.
            if (ButtonUtils.isFastDoubleClick(-1, 1000L))
                return;
            Follow followBean = mAdapter.getData().get(position);
            // Items with status "3" show a toast instead of opening the room.
            if ("3".equals(followBean.getStatus())) {
                ToastUtils.showShortToast("直播还未开始~");
                return;
            }
            String roomId = followBean.getRoomId();
            String cover = followBean.getCover();

            LiveDetailActivity2.start(mBaseActivity, roomId, cover);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int total = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                total += dy;
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Logged out: the refresh ends at once so the spinner does not stay.
            if (SharedPreferencesUtils.isLogin()) {
                followRequest(false);
            } else {
                mSmartRefreshLayout.finishRefresh();
            }
        });
        if (mIsLogin) {
            followRequest(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLogin();
    }

    /**
     * 当登陆与未登录的时候需要进行刷新页面
     */
    private void checkLogin() {
        if (SharedPreferencesUtils.isLogin()) {
            // Newly logged in: switch to the logged-in state, which hides the empty view until
            // data arrives, then load with the loading UI.
            if (!mIsLogin) {
                setEmpty();
                mAdapter.notifyDataSetChanged();
                //登陆获取数据
                followRequest(true);
            }
        } else {
            // Newly logged out: show the login prompt and drop the old rows.
            if (mIsLogin) {
                setNoLogin();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * needDialog true attaches the loading UI through loader(this) for first loads; false is the
     * pull-to-refresh path, which tags the request and ends the refresh after it finishes,
     * cancelled or not.
     */
    private void followRequest(boolean needDialog) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/live.api.php")
                .dataUserKeyParam("act", "focus_live_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<FollowTotal>() {
                    @Override
                    public void onSuccess(FollowTotal data, String message) {
                        // Puts the empty view back in its logged-in state before the text is
                        // chosen, in case it was showing the no-network state.
                        setEmpty();
                        // isFollow "1" gets the no-live text and any other value gets the
                        // no-follow text; either shows only when the list is empty.
                        if ("1".equals(data.getIsFollow())) {
                            mEmptyView.setText(R.string.hblive_follow_empty_live);
                        } else {
                            mEmptyView.setText(R.string.hblive_follow_empty_follow);
                        }
                        // The empty view is enabled only now, after setEmpty turned it off, so an
                        // empty list is shown as empty only once the server has answered.
                        mAdapter.isUseEmpty(true);
                        mAdapter.replaceData(data.getFollowList());
                    }
                })
                .onNetworkUnavailable(() -> {
                    // No network: the empty view shows the settings prompt and mIsLogin becomes
                    // false, so checkLogin retries on the next resume.
                    setNoNetwork();
                    mAdapter.notifyDataSetChanged();
                });
        if (needDialog) {
            builder.loader(this);
        } else {
            builder.tag(this);
            builder.onRequestAfter(cancelled -> mSmartRefreshLayout.finishRefresh());
        }
        builder.post();
    }

    private HomePageFragment getTitleFragment() {
        if (mTitleFragment == null) {
            // The cast throws if the parent is not a HomePageFragment.
            mTitleFragment = (HomePageFragment) getParentFragment();
        }
        return mTitleFragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result triggers a recheck here; onResume rechecks as well.
        if (requestCode == LoginActivity.REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            checkLogin();
        }
    }

    private void setNoLogin() {
        mIsLogin = false;
        mEmptyView.setNoLoginImage();
        mEmptyView.setText(R.string.hblive_follow_no_login);
        mEmptyView.setOptionsText(R.string.hblive_follow_login_now, () -> {
            LoginActivity.startForResult(mBaseActivity, this);
        });
        mAdapter.isUseEmpty(true);
    }

    private void setEmpty() {
        mIsLogin = true;
        mEmptyView.setEmptyImage();
        mEmptyView.setText(R.string.hblive_follow_empty_follow);
        mEmptyView.setOptionsVisibility(View.GONE);
        // Stays hidden until the success handler in followRequest turns it back on.
        mAdapter.isUseEmpty(false);
    }

    private void setNoNetwork() {
        mIsLogin = false;
        mEmptyView.setNoNetworkImage();
        mEmptyView.setText(R.string.hblive_no_network);
        mEmptyView.setOptionsText(R.string.hblive_open_network, () -> {
            // If starting the wireless settings screen throws, the error is printed and a toast is
            // shown.
            try {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("跳转失败，请手动开启");
            }
        });
        mAdapter.isUseEmpty(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // All rows arrive in one response, so any load-more request is ended straight away.
        mAdapter.loadMoreEnd();
    }
}
