/*
 * Shows a paged message list fetched with request type 1, and tapping a row only marks it read and
 * redraws it. Unlike the other message screens, page is advanced locally by one after each
 * success. The page total comes from the whole parsed response kept in dataBean, which the
 * load-more listener reads.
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
import com.syvidex.store.adapter.my.message.MsgOrderAdapter;
import com.syvidex.store.bean.my.message.MsgBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;

public class MsgOrderActivity extends BaseTitleActivity {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * Next page to request; it is reset to 1 on a fresh load and incremented after each successful
	 * response.
	 */
	private int page = 1;
	/**
	 * Last parsed response; the load-more listener takes the page count from it.
	 */
	private MsgBean dataBean;
	private MsgOrderAdapter mAdapter;

	public static void start(BaseActivity activity) {
		Intent intent = new Intent(activity, MsgOrderActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		mTvTitle.setText("订单消息");

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		mAdapter = new MsgOrderAdapter();
		mAdapter.setLoadMoreView(new CustomLoadMoreView());

		View emptyView = LayoutInflater.from(this)
				.inflate(R.layout.empty_msg, recyclerView, false);

		mAdapter.setEmptyView(emptyView);
		mAdapter.isUseEmpty(false);

		recyclerView.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			mAdapter.getData().get(position).setNoRead(0);
			mAdapter.notifyItemChanged(position);
		});

		//加载更多监听
		mAdapter.setOnLoadMoreListener(() -> {
			// Example: with a page count of 3, page is 2 after the first load, pages 2 and 3 then
			// load, and at page 4 loading ends.
			if (page <= dataBean.getFilter().getPageCount()) {
				getData(true);
			} else {
				mAdapter.loadMoreEnd();
			}
		}, recyclerView);

		getData(false);
	}

	private void getData(final boolean loadMore) {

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
				.dataUserKeyParam("type", "1")
				.onSuccess(response -> {

					// The whole data object is parsed here, not only its list, so that the page
					// count stays available.
					dataBean = HttpManager.getGson().fromJson(response.getString("data"), MsgBean.class);

					if (loadMore) {
						mAdapter.loadMoreComplete();
						mAdapter.addData(dataBean.getList());
					} else {
						mAdapter.replaceData(dataBean.getList());
					}
					mAdapter.isUseEmpty(true);
					// The page is counted locally; the page number the server returns is not read.
					page++;
				})
				.post();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_act;
	}

}
