/*
 * Shows the member's overdue stream announcements (server status "4") as a paged, view-only list.
 * request(true) loads page 1 through builder.loader, pushes the in-progress and overdue counts to
 * a StreamHeraldFragment parent and replaces the rows; request(false) asks for the next page,
 * appends it and reports failures to the load-more footer. onLoadMoreRequested picks between the
 * next page and ending the footer.
 */
package com.syvidex.store.ui.streamer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamHeraldAdapter;
import com.syvidex.store.bean.streamer.StreamHerald;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;

public class StreamHeraldOverdueFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = StreamHeraldOverdueFragment.class.getSimpleName();

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private StreamHeraldAdapter mAdapter;

    /**
     * Page reached and total pages from the last response; with mPage 1 and mPageCount 2 a
     * load-more asks for page 2.
     */
    private int mPage, mPageCount;

    public static StreamHeraldOverdueFragment newInstance() {
        return new StreamHeraldOverdueFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_herald_overdue;
    }

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StreamHeraldAdapter(false);
        mAdapter.setEmptyView(R.layout.layout_stream_before_herald_empty, mRecyclerView);
        // The empty placeholder stays off until the first successful reload turns it on, so it is
        // not shown before data arrives.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        request(true);
    }

    private void request(final boolean loading) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/live.api.php")
                .dataUserKeyParam("act", "notice_live_list")
                .dataUserKeyParam("live_status", "4")
                .dataUserKeyParam("page", String.valueOf(loading ? 1 : mPage + 1))
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<StreamHerald>() {
                    @Override
                    public void onSuccess(final StreamHerald model, String msg) {
                        // Stored for both branches, so the next load-more compares against the
                        // newest response.
                        mPage = model.getPage();
                        mPageCount = model.getPageCount();
                        if (loading) {
                            notifyTitleNum(model);
                            mAdapter.isUseEmpty(true);
                            mAdapter.changeData(model.getList());
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(model.getList());
                        }
                    }
                });
        // Only the load-more path sets failure callbacks, letting the footer offer a retry; the
        // full load relies on builder.loader.
        if (loading) {
            builder.loader(this);
        } else {
            builder.tag(this)
                    .onFailure((code, msg) -> mAdapter.loadMoreFail())
                    .onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    private void notifyTitleNum(StreamHerald model) {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof StreamHeraldFragment) {
                ((StreamHeraldFragment) getParentFragment()).setTitleNum(model.getIngCount(), model.getOverdueCount());
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads another page while pages remain, otherwise ends the footer.
        if (mPage < mPageCount) {
            request(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

}
