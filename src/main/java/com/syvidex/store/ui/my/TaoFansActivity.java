/*
 * Shows the current user's fans in a paged list and lets the user follow or unfollow each fan,
 * either from the row or from a profile dialog. initViews sets up the adapter with a hidden empty
 * view and requests the first page. Scrolling near the end calls onLoadMoreRequested, which asks
 * for further pages until mPage reaches mPageCount. A row tap fetches that member's info card and
 * opens PersonalInfoDialog, whose follow changes come back through onFollowChange. A row child tap
 * toggles the follow state directly. Both paths keep the follow state in the row's favorite id as
 * "1" or "0" and redraw only that row.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.TaoFansAdapter;
import com.syvidex.store.bean.my.TaoFans;
import com.syvidex.store.bean.my.TaoFansTotal;
import com.syvidex.store.bean.streamer.PersonalInfo;
import com.syvidex.store.dialog.PersonalInfoDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TitleElevationHelper;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ETextView;

import java.util.List;

//粉丝
public class TaoFansActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener, PersonalInfoDialog.OnFollowChangeListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private TaoFansAdapter mAdapter;
    /**
     * Last page number the server reported. It is 0 until the first response, and the next page
     * requested is mPage + 1.
     */
    private int mPage;
    /**
     * Total page count from the server. While this and mPage are both still 0, onLoadMoreRequested
     * ends loading instead of sending a request.
     */
    private int mPageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_fans;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.tao_fans_title);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new TaoFansAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The RecyclerView is passed only for layout params, since attach is false. The adapter
        // takes the view as its empty view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_stream_goods_empty, mRecyclerView, false);
        ImageView imageView = emptyView.findViewById(R.id.iv);
        ETextView textView = emptyView.findViewById(R.id.tv);
        imageView.setImageResource(R.drawable.hblive_empty_img);
        textView.setCustomText(Utils.getString(R.string.tao_fans_empty_text));
        mAdapter.setEmptyView(emptyView);
        // Kept off until the first page arrives, so the empty message does not show while loading.
        // taoFansRequest turns it on after a reset load.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new TitleElevationHelper(new View[]{mTitleView}));

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> personalInfoRequest(mAdapter.getData().get(position).getId()));
        // Any child view the adapter registers for clicks toggles the follow state of that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> followOrCancel(position));

        taoFansRequest(true);
    }

    /**
     * Loads one page of fans. With reset true it asks for page 1 and replaces the list. Otherwise
     * it asks for mPage + 1 and appends; for example, after the server answered page 2 of 5, the
     * next call requests page 3.
     */
    private void taoFansRequest(boolean reset) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "my_fans")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", reset ? "1" : String.valueOf(mPage + 1))
                .onSuccess(new SuccessBeanCallback<TaoFansTotal>() {
                    @Override
                    public void onSuccess(TaoFansTotal taoFansTotal, String msg) {
                        // The page numbers come from the response rather than from the request, so
                        // paging follows what the server says.
                        mPage = taoFansTotal.getPage();
                        mPageCount = taoFansTotal.getPageCount();
                        if (reset) {
                            // Enabled here so that a first page with no fans shows the empty view.
                            mAdapter.isUseEmpty(true);
                            mAdapter.replaceData(taoFansTotal.getList());
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(taoFansTotal.getList());
                        }
                    }
                });
        // Only the reset load gets the activity as loader. Paging requests are tagged instead and
        // report problems through the load-more footer.
        if (reset) {
            builder.loader(this);
        } else {
            builder.tag(this);
            // Failure or no network marks the footer as failed. The counters stay unchanged, so a
            // retry asks for the same page again.
            builder.onFailure((code, msg) -> mAdapter.loadMoreFail())
                    .onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging stops once the last loaded page equals the count. For example, with mPage 5 of 5,
        // loadMoreEnd puts the footer into its end state.
        if (mPage < mPageCount) {
            taoFansRequest(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Fetches the info card of the clicked member for the current user and shows it in
     * PersonalInfoDialog. The activity is registered as that dialog's follow listener.
     */
    private void personalInfoRequest(String anchorId) {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "info_card")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("clicked_member_id", anchorId)
                .onSuccess(new SuccessBeanCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo personalInfo, String msg) {
                        new PersonalInfoDialog.Builder()
                                .setPersonalInfo(personalInfo)
                                .setOnFollowChangeListener(TaoFansActivity.this)
                                .build()
                                .showDialog(getSupportFragmentManager());
                    }
                })
                .post();
    }

    /**
     * Mirrors a follow change made in the dialog. It finds the first row whose id equals anchorId,
     * sets its favorite id to "1" or "0", and redraws that row. If no row matches, nothing
     * changes.
     */
    @Override
    public void onFollowChange(String anchorId, boolean followed) {
        List<TaoFans> list = mAdapter.getData();
        for (int i = 0, size = list.size(); i < size; i++) {
            TaoFans taoFans = list.get(i);
            if (taoFans.getId().equals(anchorId)) {
                taoFans.setFavoriteId(followed ? "1" : "0");
                // Passing a non-null payload lets RecyclerView rebind the existing holder with
                // that payload instead of running a plain full change.
                mAdapter.notifyItemChanged(i, new Bundle());
                break;
            }
        }
    }

    //关注或取消关注
    private void followOrCancel(int position) {
        // The state is read at click time. "0" means not followed and sends add_fav_member; any
        // other value, including null, sends cancel_fav_member.
        TaoFans taoFans = mAdapter.getData().get(position);
        if ("0".equals(taoFans.getFavoriteId())) {
            HttpManager.builder()
                    .loader(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "add_fav_member")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("fav_member_id", taoFans.getId())
                    .onSuccess(jo -> {
                        // Only a successful response flips the stored state and redraws the row at
                        // the position captured at click time. Failures just show a toast and
                        // leave the row as it was.
                        ToastUtils.showShortImageToast(R.drawable.follow_success_img, "关注成功");
                        taoFans.setFavoriteId("1");
                        mAdapter.notifyItemChanged(position, new Bundle());
                    })
                    .onFailure((errCode, errMsg) -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "关注失败"))
                    .onNetworkUnavailable(() -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "关注失败"))
                    .post();
        } else {
            HttpManager.builder()
                    .loader(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "cancel_fav_member")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("fav_member_id", taoFans.getId())
                    .onSuccess(jo -> {
                        ToastUtils.showShortImageToast(R.drawable.follow_success_img, "取消关注");
                        taoFans.setFavoriteId("0");
                        mAdapter.notifyItemChanged(position, new Bundle());
                    })
                    .onFailure((errCode, errMsg) -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "取消关注失败"))
                    .onNetworkUnavailable(() -> ToastUtils.showShortImageToast(R.drawable.follow_failure_img, "取消关注失败"))
                    .post();
        }
    }

    /**
     * Starts the screen with no extras. The list is loaded for the user id held by
     * SharedPreferencesUtils.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TaoFansActivity.class));
    }
}
