/*
 * Shows the signed-in user's feedback history as a paged list, fetched from "/userAuth.api.php"
 * with act "user_advice". initViews sets up the adapter and requests page 1. After that, the
 * adapter's load-more callback calls onLoadMoreRequested, which asks recordRequest for the next
 * page until the page count reported by the server is reached. mPage and mPageCount hold the
 * server's last reported paging and are read by both methods. Tapping a child view in a row opens
 * FeedbackRecordDetailActivity with that row's item.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.FeedbackRecordAdapter;
import com.syvidex.store.bean.my.FeedbackRecord;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;

public class FeedbackRecordActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private FeedbackRecordAdapter mAdapter;
    /**
     * Last page number returned by the server; the next load-more request asks for mPage + 1.
     */
    private int mPage;
    /**
     * Total page count from the server, compared with mPage to decide whether another page exists.
     */
    private int mPageCount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("反馈记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FeedbackRecordAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // The item at the tapped position is passed on as it is, so its type must be the one
        // FeedbackRecordDetailActivity.start accepts.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> FeedbackRecordDetailActivity.start(this,mAdapter.getData().get(position)));

        recordRequest(false);
    }

    /**
     * isAdd false reloads from page 1 and replaces the whole list; isAdd true fetches the page
     * after mPage and appends it.
     */
    private void recordRequest(boolean isAdd) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "user_advice")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", isAdd ? String.valueOf(mPage + 1) : "1")
                .onSuccess(new SuccessBeanCallback<FeedbackRecord>() {
                    @Override
                    public void onSuccess(FeedbackRecord feedbackRecord, String errorMsg) {
                        // Paging is taken from the response instead of being counted locally, so
                        // the server's page numbers always decide what is requested next.
                        mPage = feedbackRecord.getPage();
                        mPageCount = feedbackRecord.getPageCount();
                        if (isAdd) {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(feedbackRecord.getList());
                        } else {
                            mAdapter.replaceData(feedbackRecord.getList());
                        }
                        // Turns off load-more when the rows do not fill the RecyclerView, so a
                        // short first page does not immediately trigger a request for the next
                        // page.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    }
                });
        // Only load-more requests get failure and no-network handlers, which switch the footer to
        // its failed state; this class has no other path that takes the footer out of its loading
        // state after an error.
        if (!isAdd) {
            builder.loader(this);
        } else {
            builder.tag(this);
            builder.onFailure((code, errorMsg) -> mAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 2 of 3 this requests page 3; once page 3 of 3 has arrived, the next
        // call shows the end footer instead of sending a request.
        if (mPage < mPageCount) {
            recordRequest(true);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
