/*
 * Shows a paged message list fetched with request type 6, and every row opens EarningsWebActivity
 * with a URL carrying the user id. initViews sets up the adapter, registers the activity itself as
 * the load-more listener and makes the first request. msgRequest builds the request, and its
 * success callback stores the server's page and page count, which onLoadMoreRequested compares
 * before asking for the next page.
 */
package com.syvidex.store.ui.my.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.message.MsgCommissionAdapter;
import com.syvidex.store.bean.my.message.MsgCommission;
import com.syvidex.store.bean.my.message.MsgCommissionData;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.web.EarningsWebActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;

import java.util.List;

public class MsgCommissionActivity extends BaseTitleActivity
		implements BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	/**
	 * Last page number the server returned; it is 0 until the first response, so the first request
	 * asks for page 1.
	 */
	private int mPage;
	/**
	 * Page total from the last response; while both fields are still 0, onLoadMoreRequested ends
	 * loading.
	 */
	private int mPageCount;
	private MsgCommissionAdapter mAdapter;

	public static void start(Context context) {
		Intent intent = new Intent(context, MsgCommissionActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		mTvTitle.setText("佣金消息");

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);

		mAdapter = new MsgCommissionAdapter();
		mAdapter.setLoadMoreView(new CustomLoadMoreView());

		View emptyView = LayoutInflater.from(this)
				.inflate(R.layout.empty_msg, mRecyclerView, false);

		mAdapter.setEmptyView(emptyView);
		mAdapter.isUseEmpty(false);

		mRecyclerView.setAdapter(mAdapter);

		// Every row opens the same page, and the tapped position is not used.
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			//查看佣金
			final String url =
					"http://mall.example//financeWebView.api.php?act=own_commission&uid=" + SharedPreferencesUtils.getUid();
			EarningsWebActivity.start(MsgCommissionActivity.this, url);
		});

		mAdapter.setOnLoadMoreListener(this, mRecyclerView);

		// Passing true makes this the first load: it shows the loader and replaces the list.
		msgRequest(true);

	}

	/**
	 * The loader flag selects a first load, which shows a loading indicator and replaces the data,
	 * or a load-more, which appends, tags the request with the activity and reports failure or no
	 * network to the footer.
	 */
	private void msgRequest(boolean loader) {
		HttpManagerBuilder builder = HttpManager.builder()
				.url("/userAuth.api.php")
				.dataUserKeyParam("act", "msg_type_list_new")
				.dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
				.dataUserKeyParam("type", "6")
				.dataUserKeyParam("page", String.valueOf(mPage + 1))
				.onSuccess(new SuccessBeanCallback<MsgCommissionData>() {
					@Override
					public void onSuccess(MsgCommissionData responseBeen, String message) {
						List<MsgCommission> commissionList = responseBeen.getCommissionList();
						mPageCount = responseBeen.getPageCount();
						mPage = responseBeen.getPage();
						// Here true means the first load, the reverse of the loadMore flag in the
						// other message screens, so true replaces and false appends.
						if (loader) {
							mAdapter.replaceData(commissionList);
						} else {
							mAdapter.loadMoreComplete();
							mAdapter.addData(commissionList);
						}
						mAdapter.isUseEmpty(true);
					}
				});

		if (loader) {
			builder.loader(this);
		} else {
			builder.tag(this);
			// Only load-more requests get failure handlers, so a failed page puts the footer into
			// its failed state.
			builder.onFailure((errorCode, errorMessage) -> {
				mAdapter.loadMoreFail();
			});
			builder.onNetworkUnavailable(() -> {
				mAdapter.loadMoreFail();
			});
		}

		builder.post();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_act;
	}

	@Override
	public void onLoadMoreRequested() {
		// Example: after a response with page 2 and page count 3, 2 < 3 requests page 3; once the
		// page equals the count, loading ends.
		if (mPage < mPageCount) {
			msgRequest(false);
		} else {
			mAdapter.loadMoreEnd();
		}
	}
}
