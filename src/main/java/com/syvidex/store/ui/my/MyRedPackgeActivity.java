/*
 * Shows the user's red-packet balance and a paged list of its history entries. getData posts the
 * red_packet_balance_item request for one page; each response updates the balance text, then
 * replaces or extends the list, and records the next page number and the page count. The adapter's
 * load-more callback fetches the next page while page does not exceed pageCount, and otherwise
 * ends loading. A return from the cash-out screen reloads from page 1.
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
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.MyRedPackgeAdapter;
import com.syvidex.store.bean.my.wallet.RedPackgeRecord;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyRedPackgeActivity extends BaseTitleActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    private MyRedPackgeAdapter mAdapter;

    /**
     * Next page to request. A fresh load resets it to 1, and each response sets it to the server's
     * page plus 1.
     */
    private int page = 1;
    /**
     * Total pages reported by the last response; it starts at 1 so the first load-more check is
     * allowed.
     */
    private int pageCount = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyRedPackgeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("红包");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyRedPackgeAdapter();
        // The empty view is inflated without a parent; it is shown only after a fresh load whose
        // list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.record_empty, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无红包明细");
        mAdapter.setEmptyView(emptyView);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(mAdapter);

        // With a response of page 1 and page_count 3, page becomes 2 and the next two scrolls
        // fetch pages 2 and 3. Then page is 4, which is greater than 3, so loadMoreEnd stops
        // further loading.
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);
        getData(false);
    }

    /**
     * With isLoadMore false the list is replaced from page 1; with true the response is appended.
     * Either way the balance text comes from the latest response.
     */
    void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "red_packet_balance_item")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", String.valueOf(page))
                .onSuccess((json) -> {
                    String total = json.getJSONObject("data").getString("red_packet_balance");
                    tvDiamond.setText(total);

                    List<RedPackgeRecord> list = HttpManager.getGson().fromJson(json.getJSONObject("data").getString("packet_log_list"),
                            new TypeToken<List<RedPackgeRecord>>() {
                            }.getType());

                    // A load-more response clears the loading footer before appending; a fresh
                    // load turns the empty view back on and replaces all rows.
                    if (isLoadMore) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(list);
                    } else {
                        mAdapter.isUseEmpty(true);
                        mAdapter.setNewData(list);
                    }

                    // Paging state is updated only after a successful response, so a failed
                    // request leaves page unchanged and the next load-more asks for the same page
                    // again.
                    page = json.getJSONObject("data").getInt("page") + 1;
                    pageCount = json.getJSONObject("data").getInt("page_count");
                }).post();
    }

    @OnClick(R.id.tv_cash_out)
    public void onViewClicked() {
        RedPackgeCashOutActivity.startForResult(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpackge;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the red-packet cash-out screen reloads the first page and the balance,
        // whatever the result code.
        if (requestCode == RedPackgeCashOutActivity.REQUEST_CODE) {
            getData(false);
        }
    }
}
