/*
 * Shows a titled, paged list of messages fetched from /userAuth.api.php with act msg_type_list and
 * type 5, and opens ShareRedPacketActivity when a row is tapped. initViews sets up the
 * RecyclerView and adapter, then getData loads page 1 into dataBean and switches between the list
 * and the empty layout. When the adapter reports it needs more rows and the server's filter says
 * pages remain, getDataMore fetches the next page, appends it to dataBean's list and hands the
 * whole list back to the adapter. The page and loadingMore fields keep these requests in order.
 */
package com.syvidex.store.ui.my.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.message.MsgRedPackageAdapter;
import com.syvidex.store.bean.my.message.MsgBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessResultCallBack;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.my.ShareRedPacketActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgRedPackageActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * Receives the full list after every load and reports row taps and load-more requests back
     * through the listener set in initViews.
     */
    MsgRedPackageAdapter actAdapter;

    // 业务参数
    int page = 1;
    int pageCount = 1;

    /**
     * Holds the last first-page response; it is assigned only in getData's success callback. Later
     * pages are appended to its list, and its filter's page count decides whether onLoadMore
     * fetches again.
     */
    MsgBean dataBean;
    /**
     * True while a next-page request runs; the adapter asks again each time the last row binds.
     */
    boolean loadingMore;

    /**
     * Launches the screen with no extras, so every open starts from page 1.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MsgRedPackageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base setup runs first; mTvTitle, used next, is inherited from it.
        super.initViews(savedInstanceState);
        mTvTitle.setText("红包消息");
        // 列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        actAdapter = new MsgRedPackageAdapter(this);
        recyclerView.setAdapter(actAdapter);
        actAdapter.setOnClickListener(new MsgRedPackageAdapter.OnItemClickListener() {
            @Override
            public void OnItemSelectedListener(int position) {
                // The position is not used, so every row opens the same screen.
                ShareRedPacketActivity.start(MsgRedPackageActivity.this);
            }

            @Override
            public void onLoadMore() {
                // For example, with page 1 and a filter page count of 3, this requests page 2,
                // then page 3, and once page is 3 the check 3 < 3 fails and no more requests are
                // sent.
                if (dataBean.getFilter() != null && page < dataBean.getFilter().getPageCount()) {
                    getDataMore();
                }
            }
        });
        // Loads the first page as soon as the views are ready.
        getData();
    }

    /**
     * Reloads from the first page and replaces dataBean, and so the whole list, instead of
     * appending to it.
     */
    private void getData() {
        // Resetting page here makes the next getDataMore ask for page 2.
        page = 1;
        HttpManager.builder()
            .loader(this)
            .url("/userAuth.api.php")
            .dataUserKeyParam("act", "msg_type_list")
            .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
            .dataUserKeyParam("page", String.valueOf(page))
            .dataUserKeyParam("type", "5")
            .onSuccess(new SuccessResultCallBack() {
                @Override
                public void onSuccess(JSONObject obj) throws JSONException {
                    // Parses the "data" object of the response into a new MsgBean that replaces
                    // the previous one.
                    dataBean = HttpManager.getGson().fromJson(obj.getString("data"), MsgBean.class);
                    // 列表
                    actAdapter.setData(dataBean.getList());
                    // A null or empty list hides the RecyclerView and shows layoutEmpty instead,
                    // and a non-empty one does the reverse.
                    if (dataBean.getList() == null || dataBean.getList().size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        layoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        layoutEmpty.setVisibility(View.GONE);
                    }
                }
            }).post();
    }

    private void getDataMore() {
        if (loadingMore) {
            return;
        }
        // Set before the request is built, so onLoadMore calls that arrive while it runs return at
        // the check above.
        loadingMore = true;
        // The request asks for the next page; the page advances only once that page has loaded.
        final int nextPage = page + 1;
        HttpManager.builder()
            .loader(this)
            .url("/userAuth.api.php")
            .dataUserKeyParam("act", "msg_type_list")
            .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
            .dataUserKeyParam("page", String.valueOf(nextPage))
            .dataUserKeyParam("type", "5")
            .onRequestAfter(cancelled -> loadingMore = false)
            .onSuccess(new SuccessResultCallBack() {
                @Override
                public void onSuccess(JSONObject obj) throws JSONException {
                    // Cleared here as well as in the onRequestAfter callback registered above.
                    loadingMore = false;
                    MsgBean data = HttpManager.getGson().fromJson(obj.getString("data"), MsgBean.class);
                    // New rows are added to the end of the first page's list, so the adapter
                    // always gets every row loaded so far.
                    dataBean.getList().addAll(data.getList());
                    page = nextPage;
                    // 列表
                    actAdapter.setData(dataBean.getList());
                }
            }).post();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the recyclerView and layout_empty ids that the binding looks up.
        return R.layout.activity_act;
    }
}
