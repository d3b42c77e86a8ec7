/*
 * Shows a paged list of messages fetched with request type 4 and opens a different screen
 * depending on the tapped message's type code. initViews builds the list and adapter, wires item
 * clicks and load-more, then starts the first request. getData posts the request and either
 * replaces or appends the rows. The fields page and mPageCount are shared between getData's
 * success callback and the load-more listener: the callback stores the next page to ask for and
 * the server's page total, and the listener compares them to decide whether to fetch again or end
 * loading.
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
import com.syvidex.store.adapter.my.message.MsgActAdapter;
import com.syvidex.store.bean.my.message.MsgActBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ActActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page number to request; getData(false) resets it to 1, and each successful response
     * sets it to the server's returned page plus one.
     */
    private int page = 1;
    /**
     * Page total from the last response; it starts at 1 so the load-more check passes before any
     * response has arrived.
     */
    private int mPageCount = 1;
    private MsgActAdapter mAdapter;

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, ActActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("活动消息");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new MsgActAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_msg, recyclerView, false);

        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response arrives, so the empty message
        // doesn't show while loading; the success callback turns it on.
        mAdapter.isUseEmpty(false);

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type codes without a case here fall to default, and the tap does nothing.
            switch (mAdapter.getData().get(position).getTypeS()) {
                case 2:
                    NormalWebActivity.start(this, "活动消息", mAdapter.getData().get(position).getRedirectUrl());
                    break;
                case 3:
                    // The redirect field is parsed as an integer here; a value that is not a
                    // decimal integer makes Integer.parseInt throw NumberFormatException.
                    MallGoodsActivity.start(this, Integer.parseInt(mAdapter.getData().get(position).getRedirectUrl()));
                    break;
                case 4:
                    LiveDetailActivity2.start(this, mAdapter.getData().get(position).getRedirectUrl());
                    break;
                case 5:
                    ShopHomeActivity.start(this, mAdapter.getData().get(position).getRedirectUrl());
                    break;
                case 6:
                    // A user who is not logged in is sent to the login screen for a result
                    // instead.
                    if (SharedPreferencesUtils.isLogin()) {
                        WomanZoneActivity.start(this);
                    }else {
                        LoginActivity.startForResult(this);
                    }
                    break;
                default:
                    break;
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Example: a response with page 2 and page_count 3 leaves page at 3, and 3 <= 3
            // fetches once more; that response sets page to 4, so the next scroll ends loading.
            if (page <= mPageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, recyclerView);

        getData(false);

    }

    private void getData(final boolean loadMore) {

        // A fresh load starts over from the first page, while load-more keeps the page stored by
        // the previous response.
        if (!loadMore) {
            page = 1;
        }

        HttpManager
                .builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "msg_type_list_new")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", String.valueOf(page))
                .dataUserKeyParam("type", "4")
                .onSuccess(response -> {

                    List<MsgActBean> list = HttpManager.getGson().fromJson(
                            response.getJSONObject("data").getString("list"),
                            new TypeToken<List<MsgActBean>>() {
                            }.getType());

                    if (loadMore) {
                        // Load-more clears the footer's loading state and appends; the fresh-load
                        // branch replaces the whole list instead.
                        mAdapter.loadMoreComplete();
                        mAdapter.addDataFromBean(list);
                    } else {
                        mAdapter.replaceDataFromBean(list);
                    }
                    mAdapter.isUseEmpty(true);
                    // Paging follows the page number the server reports in its filter object
                    // rather than a local counter.
                    page = response.getJSONObject("data").getJSONObject("filter").getInt("page") + 1;
                    mPageCount = response.getJSONObject("data").getJSONObject("filter").getInt("page_count");

                })
                // A load-more still loading when the request ends did not succeed, and its footer
                // offers a retry.
                .onRequestAfter(cancelled -> {
                    if (loadMore && mAdapter.isLoading()) mAdapter.loadMoreFail();
                })
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act;
    }

}
