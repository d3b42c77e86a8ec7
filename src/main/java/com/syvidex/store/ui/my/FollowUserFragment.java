/*
 * Shows the signed-in member's followed people as a paged list in which each row can be followed
 * or unfollowed in place. Tapping a row fetches that person's info card and opens it in a dialog.
 * The dialog reports follow changes back through onFollowChange, which updates the matching row.
 * followUserRequest fetches pages and keeps mPage and mPageCount, which onLoadMoreRequested reads
 * to decide whether more pages exist. Every follow or unfollow, from the row or from the dialog,
 * adjusts the user count on the host, so the host must be a FollowActivity.
 */
package com.syvidex.store.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.FollowUserAdapter;
import com.syvidex.store.bean.my.FollowTotal;
import com.syvidex.store.bean.my.TaoFans;
import com.syvidex.store.bean.streamer.PersonalInfo;
import com.syvidex.store.dialog.PersonalInfoDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ETextView;

import java.util.List;

public class FollowUserFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , PersonalInfoDialog.OnFollowChangeListener {

    public static String TAG = FollowUserFragment.class.getName();
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private FollowUserAdapter mAdapter;
    /**
     * Last page number echoed by the server; the next load-more asks for mPage + 1.
     */
    private int mPage;
    /**
     * Total pages reported by the server; load-more continues only while mPage is below it.
     */
    private int mPageCount;

    public static FollowUserFragment newInstance() {
        return new FollowUserFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_goods_and_user;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mAdapter = new FollowUserAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_dialog_stream_goods_empty, mRecyclerView, false);
        ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.hblive_empty_img);
        ((ETextView) emptyView.findViewById(R.id.tv)).setCustomText(Utils.getString(R.string.follow_user_empty_text));
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first refresh succeeds, so the first load shows no
        // empty message.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // A tap on the row body opens the info card for that row's followed member id, not the row
        // id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaoFans fans = mAdapter.getData().get(position);
            personalInfoRequest(fans.getFavoriteMemberId());
        });
        // Any child click in a row toggles the follow state; no view id is checked.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> followOrCancel(position));
        followUserRequest(true);
    }

    /**
     * 关注或取消关注
     *
     * @param position 位置
     */
    private void followOrCancel(int position) {
        TaoFans fans = mAdapter.getData().get(position);
        // The row id is used as a flag: "0" means the person is not followed, so this branch
        // follows them, and any other value leads to unfollow.
        if ("0".equals(fans.getId())) {
            HttpManager.builder().loader(this).url("/live.api.php")
                    .dataUserKeyParam("act", "add_fav_member")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("fav_member_id", fans.getFavoriteMemberId())
                    .onSuccess(response -> {
                        ToastUtils.showShortImageToast(R.drawable.follow_success_img, "关注成功");
                        // The flag is changed only after the server succeeds, so a failed request
                        // leaves the row as it was. The Bundle payload asks the adapter for a
                        // partial rebind of that row.
                        fans.setId("1");
                        mAdapter.notifyItemChanged(position, new Bundle());
                        ((FollowActivity) mBaseActivity).increaseUserCount();
                    })
                    .onFailure((code, desc) -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "关注失败"))
                    .onNetworkUnavailable(() -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "关注失败"))
                    .post();
        } else {
            HttpManager.builder().loader(this).url("/live.api.php")
                    .dataUserKeyParam("act", "cancel_fav_member")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("fav_member_id", fans.getFavoriteMemberId())
                    .onSuccess(response -> {
                        ToastUtils.showShortImageToast(R.drawable.follow_success_img, "取消关注");
                        // The flag returns to "0", so the next tap on this row sends a follow
                        // request again.
                        fans.setId("0");
                        mAdapter.notifyItemChanged(position, new Bundle());
                        ((FollowActivity) mBaseActivity).decreaseUserCount();
                    })
                    .onFailure((code, desc) -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "取消关注失败"))
                    .onNetworkUnavailable(() -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "取消关注失败"))
                    .post();
        }
    }

    /**
     * 获取人员信息
     */
    private void personalInfoRequest(String clickedMemberId) {
        // The clicked member's id goes out as clicked_member_id next to the signed-in member id;
        // the dialog opens only on success.
        HttpManager.builder().loader(this).url("/live.api.php")
                .dataUserKeyParam("act", "info_card")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("clicked_member_id", clickedMemberId)
                .onSuccess(new SuccessBeanCallback<PersonalInfo>() {

                    @Override
                    public void onSuccess(PersonalInfo data, String desc) {
                        // The fragment is both the listener and the host of the dialog, so follow
                        // changes made in the dialog come back through onFollowChange.
                        new PersonalInfoDialog.Builder()
                                .setPersonalInfo(data)
                                .setShowInviteAndWechat(false)
                                .setOnFollowChangeListener(FollowUserFragment.this)
                                .build()
                                .showDialog(FollowUserFragment.this);
                    }
                })
                .post();
    }

    /**
     * 获取关注的达人
     *
     * @param isRefresh true要刷新，false加载更多
     */
    private void followUserRequest(boolean isRefresh) {
        // Page is "1" on refresh, otherwise mPage + 1. The type value is "3" for people, against
        // "1" for shops and "2" for goods.
        HttpManagerBuilder builder = HttpManager.builder().url("/tx_user.api.php")
                .dataUserKeyParam("act", "my_focus")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", "3")
                .dataUserKeyParam("page", isRefresh ? "1" : String.valueOf(mPage + 1))
                .onSuccess(new SuccessBeanCallback<FollowTotal>() {

                    @Override
                    public void onSuccess(FollowTotal data, String desc) {
                        // Paging state comes from the reply, so a refresh resets it to the page
                        // the server returns.
                        mPage = data.getPage();
                        mPageCount = data.getPageCount();
                        // A refresh updates the host totals, enables the empty view and replaces
                        // the rows; load-more closes the footer's loading state, then appends the
                        // user list.
                        if (isRefresh) {
                            notifyCount(data);
                            mAdapter.isUseEmpty(true);
                            mAdapter.replaceData(data.getUserList());
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(data.getUserList());
                        }
                    }
                });
        // Only a refresh shows the loader; load-more is tagged with this fragment and turns any
        // failure or lack of network into loadMoreFail on the footer.
        if (isRefresh) builder.loader(this);
        else {
            builder.tag(this);
            builder.onFailure((code, desc) -> mAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    /**
     * 刷新各项关注的数量
     *
     * @param data 数据
     */
    private void notifyCount(FollowTotal data) {
        ((FollowActivity) mBaseActivity).setIndicatorItemCount(data.getGoodsCount(), data.getUserCount(), data.getShopCount());
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: mPage 1 of 2 fetches page 2; at 2 of 2 the footer switches to its end state.
        if (mPage < mPageCount) followUserRequest(false);
        else mAdapter.loadMoreEnd();
    }

    @Override
    public void onFollowChange(String memberId, boolean followed) {
        // Scans the loaded rows for the first one whose followed member id matches memberId; if
        // none matches, nothing changes, so the host's count moves only when a visible row is
        // updated.
        List<TaoFans> data = mAdapter.getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            TaoFans fans = data.get(i);
            if (fans.getFavoriteMemberId().equals(memberId)) {
                // The same "1" and "0" flag values as followOrCancel keep both paths in step, and
                // the Bundle payload rebinds only that row.
                fans.setId(followed ? "1" : "0");
                mAdapter.notifyItemChanged(i, new Bundle());
                if (followed) {
                    ((FollowActivity) mBaseActivity).increaseUserCount();
                } else {
                    ((FollowActivity) mBaseActivity).decreaseUserCount();
                }
                // Stops after the first match, so at most one row and one count change happen per
                // callback.
                break;
            }
        }
    }
}
