/*
 * Shows the member's after-sale requests as a paged list fetched from the order API. initViews
 * sets up the adapter, its click handlers, an empty view and the load-more listener, then calls
 * getData(false) for page 1. getData appends or replaces rows and stores the next page, the page
 * count and the page size returned by the server. When a detail screen returns RESULT_OK,
 * getReData refetches every row loaded so far in one request. The empty view's button ends the
 * screen with a result carrying KEY_CHANGE = 2 for the fragment that started it.
 */
package com.syvidex.store.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.OrderServiceAdapter;
import com.syvidex.store.bean.my.order.AfterSaleBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @description: 售后服务列表
 */
public class OrderReturnActivity extends BaseTitleActivity {
    /**
     * Request code handed to the fragment by startForResult, so that fragment can tell this
     * screen's result apart from others.
     */
    public static final int REQUEST_CODE = 2338;
    /**
     * Extra key in the result set by the empty view's button; the value put under it is 2.
     */
    public static final String KEY_CHANGE = "main_page";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderServiceAdapter mAdapter;
    /**
     * page holds the next page to request, not the last one loaded. pageCount and mPageSize start
     * at 1 and 10 and are overwritten by each getData response. getReData relies on page - 1 being
     * the number of pages already shown.
     */
    private int page = 1,pageCount=1,mPageSize=10;

    /**
     * The result is delivered to the fragment, not to the activity; the activity only serves as
     * the Intent's context.
     */
    public static void startForResult(BaseActivity activity, BaseFragment fragment) {
        Intent intent = new Intent(activity, OrderReturnActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        mTvTitle.setText(R.string.after_title);
        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new OrderServiceAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Rows are looked up by position in the adapter's current data, so the id passed on
        // belongs to the row shown at that position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReturnDetailActivity.startForResult(this,mAdapter.getData().get(position).getId());
        });
        // Only taps on a row's shop header are handled; any other child view the adapter reports
        // is ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.layout_shop) {
                //跳转店铺
                ShopHomeActivity.start(this, mAdapter.getData().get(position).getShopId());
            }
        });
        // The empty view is inflated against the RecyclerView for its layout params but left
        // unattached, because the adapter places it after setEmptyView.
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_cashout_record, recyclerView, false);
        ImageView ivEmptyImg = empty.findViewById(R.id.empty_img);
        TextView tvEmptyTip1 = empty.findViewById(R.id.empty_tip1);
        TextView tvEmptyTip2 = empty.findViewById(R.id.empty_tip2);
        TextView tvEmptyBtn = empty.findViewById(R.id.empty_btn);
        tvEmptyBtn.setText(getString(R.string.order_empty_btn));
        // The cast assumes the image's parent in empty_cashout_record is a LinearLayout; the 24 dp
        // top margin is converted to pixels for this screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivEmptyImg.getLayoutParams();
        params.topMargin = ScreenUtils.dp2px(this, 24);
        ivEmptyImg.setImageResource(R.drawable.order_default_img);
        tvEmptyTip1.setText(getString(R.string.order_empty_shop_tip1));
        tvEmptyTip2.setText(getString(R.string.order_empty_shop_tip2));
        // Returns RESULT_OK with KEY_CHANGE set to 2 and closes, leaving the starting fragment to
        // act on it.
        tvEmptyBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra(KEY_CHANGE,2);
            setResult(RESULT_OK,intent);
            finish();
        });
        mAdapter.setEmptyView(empty);
        // The empty view stays off until the first successful load, so it does not show while page
        // 1 is still loading; getData switches it on.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(() -> {
            // Load more asks for page only while it is not above pageCount. For example, after the
            // server reports page 1 of 3, page is 2 and another request follows.
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, recyclerView);
        // The initial load is a replace, which also resets page to 1.
        getData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under ReturnDetailActivity.REQUEST_CODE refreshes the list, and it keeps
        // the current paging position.
        if (requestCode == ReturnDetailActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            getReData();
        }
    }

    /**
     * 加载列表：isLoadMore 为 false 时从第一页重新加载
     */
    private void getData(boolean isLoadMore) {
        // A refresh restarts at page 1, so the response replaces the list instead of being
        // appended to it.
        if (!isLoadMore) {
            page = 1;
        }
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_return_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page",page+"")
                .onSuccess(object -> {
                    // The list arrives as a JSON string under data.list, and Gson parses it into
                    // AfterSaleBean objects.
                    Type type = new TypeToken<List<AfterSaleBean>>() {
                    }.getType();
                    List<AfterSaleBean> datas = HttpManager.getGson().fromJson(object.getJSONObject("data").getString("list"), type);

                    // Load more closes the adapter's loading footer and appends the rows; a
                    // refresh swaps the whole list.
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(datas);
                    } else {
                        mAdapter.replaceData(datas);
                    }
                    // The next page is one past the page the server says it returned. For example,
                    // a response with page 2 and page_count 3 leaves page at 3, which still passes
                    // the check in the load-more listener, so one more request is made before
                    // loadMoreEnd.
                    page = object.getJSONObject("data").getInt("page") + 1;
                    pageCount = object.getJSONObject("data").getInt("page_count");
                    mPageSize = object.getJSONObject("data").getInt("page_size");
                    // From this point on, an empty result shows the empty view.
                    mAdapter.isUseEmpty(true);
                }).post();
    }

    /**
     * 从详情页返回后，一次性重新加载已加载过的所有数据
     */
    private void getReData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_return_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page","1")
                .dataUserKeyParam("pagesize",mPageSize*(page-1)+"")
                .onSuccess(object -> {
                    Type type = new TypeToken<List<AfterSaleBean>>() {
                    }.getType();
                    List<AfterSaleBean> datas = HttpManager.getGson().fromJson(object.getJSONObject("data").getString("list"), type);
                    // The list is replaced, but page, pageCount and mPageSize keep their values,
                    // so the next load more continues where it left off.
                    mAdapter.replaceData(datas);
                }).post();
    }
}
