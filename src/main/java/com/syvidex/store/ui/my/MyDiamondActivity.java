/*
 * Shows the user's diamond balance together with a paged list of balance records. initViews sets
 * up the list and its load-more hook, then loads the first page. Each response from getData
 * updates the balance, then either replaces or appends records. It also stores the next page
 * number and the server's page_count. The shared page and pageCount fields decide whether a
 * load-more scroll fetches again or ends the list.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.MyDiamondAdapter;
import com.syvidex.store.bean.my.wallet.DiamondRecord;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;

import java.util.List;

public class MyDiamondActivity extends BaseTitleActivity {
    /**
     * Next page to request. getData resets it to 1 on a fresh load, and each success sets it to
     * the server's returned page plus one.
     */
    private int page = 1;
    /**
     * Total number of pages the server reports. It starts at 1 so that the load-more check works
     * before any response arrives.
     */
    private int pageCount = 1;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyDiamondAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDiamondActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamond;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("音符");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyDiamondAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.record_empty, null);
        mAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until the first full load succeeds, so it is not shown while
        // that request is still pending.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            // By now page already points past the last loaded page. For example, after page 2 of 3
            // returns, page is 3, and 3 <= 3 fetches once more. After page 3 returns, page is 4,
            // which is greater than 3, so loading ends.
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);
        getData(false);
    }

    /**
     * When isMore is true, the current page is requested and its records are appended. When it is
     * false, the request restarts from page 1 and its records replace the list.
     */
    void getData(boolean isMore) {
        if (!isMore) {
            page = 1;
        }
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "diamond_balance_item")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", String.valueOf(page))
                .onSuccess(it -> {
                    String string = it.getJSONObject("data").getString("diamond_balance");
                    tvDiamond.setText(string);
                    List<DiamondRecord> diamondRecords = HttpManager.getGson().fromJson(it.getJSONObject("data").getString("diamond_log_list"), new DiamondRecordListToken(this).getType());
                    if (isMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(diamondRecords);
                    } else {
                        // The empty view is enabled here, so it appears only when a completed
                        // fresh load returns no records.
                        mAdapter.isUseEmpty(true);
                        mAdapter.replaceData(diamondRecords);
                    }
                    // the server reports the page just returned; the next request asks for the one after it
                    page = it.getJSONObject("data").getInt("page") + 1;
                    pageCount = it.getJSONObject("data").getInt("page_count");
                })
                .post();
    }
}
