/*
 * Shows a paged message list fetched with request type 2. Tapping a row opens an order or return
 * detail screen chosen by the row's jump position, then marks the row read. The fields page and
 * mPageCount are written by getData's success callback and read by the load-more listener, and
 * getData(false) restarts at page 1.
 */
package com.syvidex.store.ui.my.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.message.MsgDeliverAdapter;
import com.syvidex.store.bean.my.message.MsgDeliverBean;
import com.syvidex.store.bean.my.message.MsgDeliverItem;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.my.order.OrderSelfDetailActivity;
import com.syvidex.store.ui.my.order.ReturnDetailActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MsgDeliverActivity extends BaseTitleActivity {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * Next page to request; each successful response sets it to the server's page plus one.
	 */
	private int page = 1;
	/**
	 * Server page total; it starts at 1 so the first load-more check passes.
	 */
	private int mPageCount = 1;
	private MsgDeliverAdapter mAdapter;

	public static void start(BaseActivity activity) {
		Intent intent = new Intent(activity, MsgDeliverActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		mTvTitle.setText("交易物流");

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		mAdapter = new MsgDeliverAdapter();
		mAdapter.setLoadMoreView(new CustomLoadMoreView());

		View emptyView = LayoutInflater.from(this)
				.inflate(R.layout.empty_msg, recyclerView, false);

		mAdapter.setEmptyView(emptyView);
		mAdapter.isUseEmpty(false);

		recyclerView.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			MsgDeliverItem msgBean = mAdapter.getData().get(position);
			// Jump position 1 opens OrderSelfDetailActivity and 2 opens ReturnDetailActivity; any
			// other value opens nothing, but the row is still marked read.
			if (msgBean.getJumpPosition() == 1) {
				//订单
				OrderSelfDetailActivity.startForResult(
						this,
						msgBean.getJumpId(),
						msgBean.getVersion(),
						false);
			} else if (msgBean.getJumpPosition() == 2) {
				//售后
				ReturnDetailActivity.startForResult(
						this,
						msgBean.getJumpId());
			}
			// The row is marked read in the adapter's data, and only this position is redrawn.
			mAdapter.getData().get(position).setNoRead(0);
			mAdapter.notifyItemChanged(position);
		});

		//加载更多监听
		mAdapter.setOnLoadMoreListener(() -> {
			// Example: page_count 2 and a returned page 1 leave page at 2, so one more page loads;
			// after that page is 3 and loading ends.
			if (page <= mPageCount) {
				getData(true);
			} else {
				mAdapter.loadMoreEnd();
			}
		}, recyclerView);

		getData(false);
	}

	private void getData(final boolean loadMore) {

		// A fresh load restarts from page 1; load-more keeps the value from the last response.
		if (loadMore == false) {
			page = 1;
		}

		HttpManager
				.builder()
				.loader(this)
				.url("/userAuth.api.php")
				.dataUserKeyParam("act", "msg_type_list_new")
				.dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
				.dataUserKeyParam("page", String.valueOf(page))
				.dataUserKeyParam("type", "2")
				.onSuccess(response -> {

					List<MsgDeliverBean> list = HttpManager.getGson().fromJson(
							response.getJSONObject("data").getString("list"),
							new TypeToken<List<MsgDeliverBean>>() {
							}.getType());

					if (loadMore) {
						mAdapter.loadMoreComplete();
						// The reset is done before appending, and the fresh-load branch replaces
						// the list instead.
						mAdapter.addDataFromBean(list);
					} else {
						mAdapter.replaceDataFromBean(list);
					}
					mAdapter.isUseEmpty(true);
					// The next page is derived from the server's reported page, not counted
					// locally.
					page = response.getJSONObject("data").getJSONObject("filter").getInt("page") + 1;
					mPageCount = response.getJSONObject("data").getJSONObject("filter").getInt("page_count");
				})
				.post();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_act;
	}
}
