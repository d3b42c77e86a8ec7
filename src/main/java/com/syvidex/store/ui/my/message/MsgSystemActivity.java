/*
 * Pages through system messages, requested as msg_type_list_new with type 3, into
 * MsgSystemAdapter. initViews loads the first page, and the load-more listener fetches further
 * pages while the next page number stays within the server's page count. The listener and
 * getData's response handler share page and mPageCount, and the handler sets both from the
 * response's filter object. Tapping a row switches on its getTypeS value to open the real-name
 * screens.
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
import com.syvidex.store.adapter.my.message.MsgSystemAdapter;
import com.syvidex.store.bean.my.message.MsgSystemBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.live.CertificationResultActivity;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Lists system messages page by page. Real-name messages open the certification screens their
 * row text offers.
 */
public class MsgSystemActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The page number the next request asks for. It is set to the server's page plus one after
     * each response.
     */
    private int page = 1;
    /**
     * Total pages from the last response. It stays at 1 until the first response supplies the real
     * count.
     */
    private int mPageCount = 1;
    private MsgSystemAdapter mAdapter;

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MsgSystemActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("系统消息");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MsgSystemAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_msg, recyclerView, false);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first response, so an empty list is not reported
        // before any data has arrived.
        mAdapter.isUseEmpty(false);

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mAdapter.getData().get(position).getTypeS()) {
                case 1:
                    // 实名认证失败：重新认证
                    EmpowerActivity.start(this);
                    break;
                // Types 2 and 8 both open the result screen in its success state. Other types do
                // nothing on tap.
                case 2:
                case 8:
                    CertificationResultActivity.start(this, CertificationResultActivity.STATUS_SUCCESS);
                    break;
                default:
                    break;
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Example: the first response has page 1 and page_count 3, so page becomes 2. Loads
            // for pages 2 and 3 follow. After that page is 4, which is greater than 3, so
            // loadMoreEnd stops the footer.
            if (page <= mPageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, recyclerView);

        getData(false);
    }

    private void getData(final boolean loadMore) {
        // A call that is not load-more restarts from page 1, and its response replaces the rows
        // instead of appending to them.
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
                .dataUserKeyParam("type", "3")
                .onSuccess(response -> {

                    List<MsgSystemBean> list = HttpManager.getGson().fromJson(
                            response.getJSONObject("data").getString("list"),
                            new TypeToken<List<MsgSystemBean>>() {
                            }.getType());

                    if (loadMore) {
                        // loadMoreComplete resets the footer so the next scroll to the end can
                        // trigger another load.
                        mAdapter.loadMoreComplete();
                        mAdapter.addDataFromBean(list);
                    } else {
                        mAdapter.replaceDataFromBean(list);
                    }
                    mAdapter.isUseEmpty(true);
                    // The page comes from the server's answer rather than a local increment, so
                    // the next request follows what was actually returned.
                    page = response.getJSONObject("data").getJSONObject("filter").getInt("page") + 1;
                    mPageCount = response.getJSONObject("data").getJSONObject("filter").getInt("page_count");
                })
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_system;
    }
}
