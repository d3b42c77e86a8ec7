/*
 * Shows the signed-in member's pending stream announcements (server status "3") as a paged list
 * whose rows can be deleted, edited or used to start a stream. initViews wires the adapter
 * callbacks and starts the first load, and request builds every list POST, switching page number
 * and callbacks on its type. A full reload replaces the rows, pushes both counts to a
 * StreamHeraldFragment parent and restarts a one-second refresh timer, while a load-more only
 * appends. A delete goes confirm dialog, loading dialog, delete POST, then a reload that closes
 * the dialog. The timer lives until onDestroy.
 */
package com.syvidex.store.ui.streamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamHeraldAdapter;
import com.syvidex.store.bean.streamer.StreamHerald;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.CustomLoadMoreView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StreamHeraldIngFragment extends BaseFragment implements BaseDialog.OnDialogLeftClickListener, BaseDialog.OnDialogRightClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = StreamHeraldIngFragment.class.getSimpleName();

    /**
     * Modes for request(type): TYPE_LOADING is a full reload through builder.loader,
     * TYPE_NO_LOADING is the reload after a delete whose end closes mLoadingDialog, and
     * TYPE_LOAD_MORE fetches the next page and reports failures to the adapter's load-more footer.
     */
    private static final int TYPE_LOADING = 1911;
    private static final int TYPE_NO_LOADING = 1912;
    private static final int TYPE_LOAD_MORE = 1913;

    /**
     * Used for both the create and the edit screen, so a RESULT_OK from either one triggers the
     * same full reload in onActivityResult.
     */
    private static final int REQUEST_CODE_NEW = 1638;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private StreamHeraldAdapter mAdapter;

    /**
     * Non-null only while a delete is in progress; closeLoadingDialog nulls it, so a later close
     * does nothing.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Single-thread scheduler for the refresh ticks; startCountdown replaces it on each full
     * reload and onDestroy shuts it down.
     */
    private ScheduledExecutorService mExecutorService;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so the scheduler's
     * ticks run mAdapter.refresh there rather than on the pool thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Page reached and total pages from the last response; with mPage 2 and mPageCount 3 a
     * load-more asks for page 3, with 3 and 3 it ends loading.
     */
    private int mPage, mPageCount;

    public static StreamHeraldIngFragment newInstance() {
        return new StreamHeraldIngFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_herald_ing;
    }

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StreamHeraldAdapter(true);
        mAdapter.setEmptyView(R.layout.layout_stream_before_herald_empty, mRecyclerView);
        // The empty placeholder stays off until a full reload succeeds, so it is not shown before
        // the first response arrives.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The live id passed here becomes the dialog's custom data and comes back as customData[0]
        // in onDialogRightClick.
        mAdapter.setOnDeleteClickListener(s -> showDeleteDialog(s));
        mAdapter.setOnHeraldClickListener(s -> StreamHeraldUpdateActivity.start(mBaseActivity, this, REQUEST_CODE_NEW, s));
        mAdapter.setOnStartClickListener(s -> {
            // A tap is dropped when isFastDoubleClick(-1, 1000) returns true, so a repeated tap
            // cannot open a second stream.
            if (ButtonUtils.isFastDoubleClick(-1, 1000)) {
                return;
            }
            // The stream opens only in the callback run after the live permissions are granted,
            // and this activity is then finished.
            requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, () -> {
                StreamActivity.startHerald(mBaseActivity, s);
                mBaseActivity.finish();
            });
        });
        request(TYPE_LOADING);
    }

    private void request(final int type) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/live.api.php")
                .dataUserKeyParam("act", "notice_live_list")
                .dataUserKeyParam("live_status", "3")
                .dataUserKeyParam("page", String.valueOf(type == TYPE_LOAD_MORE ? mPage + 1 : 1))
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<StreamHerald>() {
                    @Override
                    public void onSuccess(final StreamHerald model, String msg) {
                        // The page counters are stored for both branches, so onLoadMoreRequested
                        // always compares against the newest response.
                        mPage = model.getPage();
                        mPageCount = model.getPageCount();
                        if (type == TYPE_LOAD_MORE) {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(model.getList());
                        } else {
                            // A full reload enables the empty view, replaces all rows and restarts
                            // the timer, which drops any previously appended pages.
                            notifyTitleNum(model);
                            mAdapter.isUseEmpty(true);
                            mAdapter.changeData(model.getList());
                            startCountdown();
                        }
                    }
                });
        if (type == TYPE_LOADING) {
            builder.loader(this);
        } else if (type == TYPE_NO_LOADING) {
            // Runs after the request in any outcome and ignores the cancelled flag, which is how a
            // successful delete gets its loading dialog closed.
            builder.tag(this).onRequestAfter(cancelled -> closeLoadingDialog());
        } else if (type == TYPE_LOAD_MORE) {
            builder.tag(this)
                    .onFailure((code, msg) -> mAdapter.loadMoreFail())
                    .onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    // Refreshes the list every second on the main thread so the countdowns update.
    private void startCountdown() {
        // Shutting down the previous scheduler first keeps repeated reloads from stacking several
        // timers that refresh at once.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
        mExecutorService = Executors.newScheduledThreadPool(1);
        // First tick after 1 second, then every 1 second.
        mExecutorService.scheduleAtFixedRate(() -> {
            mHandler.post(() -> mAdapter.refresh());
        }, 1, 1, TimeUnit.SECONDS);
    }

    private void notifyTitleNum(StreamHerald model) {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof StreamHeraldFragment) {
                ((StreamHeraldFragment) getParentFragment()).setTitleNum(model.getIngCount(), model.getOverdueCount());
            }
        }
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.closeNormal();
            mLoadingDialog = null;
        }
    }

    private void showDeleteDialog(String liveId) {
        NormalSelectDialog.Builder builder = new NormalSelectDialog.Builder();
        // The live id travels with the dialog as custom data; both buttons report back to this
        // fragment's listener methods.
        builder.setCustomData(liveId)
                .setTitle("删除直播预告")
                .setMessage("直播预告删除后不可恢复\n您确定要删除吗？")
                .setOnLeftClickListener("取消", this)
                .setOnRightClickListener("确认删除", this)
                .build().showDialog(getChildFragmentManager());
    }

    @OnClick(R.id.tv_new_herald)
    void onNewHeraldClick() {
        StreamHeraldUpdateActivity.start(mBaseActivity, this, REQUEST_CODE_NEW);
    }

    @Override
    public void onDialogLeftClick(int dialogId, String[] customData) {
        mAdapter.smoothCloseItem();
    }

    @Override
    public void onDialogRightClick(int dialogId, String[] customData) {
        // The loading dialog is opened before the POST and closed on failure or no network here,
        // or by the TYPE_NO_LOADING reload on success.
        mLoadingDialog = new LoadingDialog.Builder()
                .setTag(this)
                .build();
        mLoadingDialog.showDialog(getChildFragmentManager());
        HttpManager.builder()
                .tag(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "del_notice_live")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_id", customData[0])
                .onSuccess(object -> {
                    // Success does not close the dialog itself; the reload's onRequestAfter does
                    // that once the list is fetched.
                    request(TYPE_NO_LOADING);
                })
                .onFailure((code, msg) -> {
                    ToastUtils.showShortToast(msg);
                    closeLoadingDialog();
                })
                .onNetworkUnavailable(() -> {
                    ToastUtils.showShortToast("网络连接不可用");
                    closeLoadingDialog();
                })
                .post();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only asks for another page while pages remain; otherwise the footer is switched to its
        // end state.
        if (mPage < mPageCount) {
            request(TYPE_LOAD_MORE);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled create or edit, leaves the list unchanged.
        if (requestCode == REQUEST_CODE_NEW && resultCode == Activity.RESULT_OK) {
            request(TYPE_LOADING);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh ticks; the field is nulled so the scheduler is not reused.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }
}
