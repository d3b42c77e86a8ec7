/*
 * Lists novice guide entries fetched page by page, and opens the tapped entry's URL in
 * NoviceGuideWebActivity. getData loads the first page, stores the parsed bean and switches
 * between the list and the empty text. The adapter's load-more callback then fetches later pages
 * while page is below the server's page count, appending them to the same bean list. dataBean and
 * page are the state shared by these callbacks.
 */
package com.syvidex.store.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.guide.NoviceGuideAdapter;
import com.syvidex.store.bean.guide.NoviceGuideBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;

public class NoviceGuideActivity extends BaseTitleActivity {
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    NoviceGuideAdapter adapter;
    NoviceGuideBean dataBean;
    public static final int REQUEST = 352;


    public static void start(Context context) {
        Intent intent = new Intent(context, NoviceGuideActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novice_guide;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("新手指引");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new NoviceGuideAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new NoviceGuideAdapter.OnItemClickListener() {
            @Override
            public void OnItemSelectedListener(int position) {
                // position indexes dataBean's list, which is the list last handed to the adapter.
                NoviceGuideWebActivity.start(NoviceGuideActivity.this, dataBean.getList().get(position).getUrl());
            }

            @Override
            public void onLoadMore() {
                // Stops at the last page. With a page count of 3, pages 2 and 3 are fetched, and
                // the check 3 < 3 then ends the loading. Nothing is fetched before the first
                // response sets dataBean.
                if (dataBean != null && page < dataBean.getPageCount()) {
                    getDataMore();
                }
            }
        });
        getData();
    }

    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "novice_guide")
                .dataDeviceKeyParam("page", String.valueOf(page))
                .onSuccess(response -> {
                    dataBean = HttpManager.getGson().fromJson(response.getString("data"), NoviceGuideBean.class);
                    adapter.setData(dataBean.getList());
                    // A null or empty first page shows the empty text instead of the list.
                    if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                        textEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        textEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                })
                .post();
    }

    private void getDataMore() {
        // Advanced before the request, so the request asks for the next page.
        page++;
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "newbieGuide")
                .dataDeviceKeyParam("page", String.valueOf(page))
                .onSuccess(response -> {
                    NoviceGuideBean bean = HttpManager.getGson().fromJson(response.getString("data"), NoviceGuideBean.class);
                    // Appends to the existing list in place and hands it back to the adapter; the
                    // empty-state views are not changed here.
                    dataBean.getList().addAll(bean.getList());
                    adapter.setData(dataBean.getList());
                })
                .post();
    }
}
