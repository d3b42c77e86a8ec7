/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of the selected category's items on the right. getData posts a "category2"
 * request with the stored uid, fills the left adapter and preselects the first category's items.
 * Tapping a left row marks it selected and swaps the grid's data, and tapping a grid item opens
 * MallActivity with that item's id. Both adapters must exist before getData runs, since its
 * callback writes into both.
 */
package com.syvidex.store.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.home.MallSortItemAdapter;
import com.syvidex.store.adapter.mall.home.MallSortListAdapter;
import com.syvidex.store.bean.mall.MallClassify;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.search.SearchActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MallSortListActivity extends BaseActivity {


    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;

    private MallSortListAdapter sortListAdapter;
    private MallSortItemAdapter itemAdapter;

    /**
     * Starts this screen with the id under the "sort_id" extra; no task flag is added, so the
     * context is expected to be an Activity.
     */
    public static void start(Context context, String sort_id) {
        Intent intent = new Intent(context, MallSortListActivity.class);
        intent.putExtra("sort_id", sort_id);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_search)
    void OnSearchClicked() {
        // Ignores the tap when ButtonUtils reports it as a rapid repeat, so a double tap does not
        // open two search screens.
        if (ButtonUtils.isFastDoubleClick())return;
        SearchActivity.start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_sort;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        ImmersionBar.with(this)
                .titleBar(titleLayout)        //解决状态栏和布局重叠问题，任选其一
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .navigationBarColor(R.color.white)
                .init();
        // The title bar is made tall enough for the status bar plus 42dp of content, then padded
        // at the top by the status bar height so its children sit below it. For example, a 3x
        // density device with a 72px status bar gets 126 + 72 = 198px.
        int statusBarHeight = ScreenUtils.getStatusBarSize(this);
        int titleHeight = ScreenUtils.dp2px(this, 42) + statusBarHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        titleLayout.setLayoutParams(params);
        titleLayout.setPadding(0, statusBarHeight, 0, 0);

        sortListAdapter = new MallSortListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(sortListAdapter);
        // The listener refers to itemAdapter, which is assigned further down; this works because
        // the lambda only runs on a tap, after initViews has finished. When the tapped row has no
        // children, the grid is emptied instead of keeping the previous category's items.
        sortListAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            sortListAdapter.setSelectPosition(position);
            sortListAdapter.notifyDataSetChanged();
            if (sortListAdapter.getData().get(position).getChildren() != null) {
                itemAdapter.replaceData(sortListAdapter.getData().get(position).getDataList());
            }else{
                itemAdapter.replaceData(new ArrayList<>());
            }
        });

        itemAdapter = new MallSortItemAdapter();
        rvSort.setLayoutManager(new GridLayoutManager(this, 3));
        rvSort.setAdapter(itemAdapter);
        // With three spans per row, an item of view type 1 takes one column, so three fit side by
        // side. Any other type takes all three columns and sits alone on its row.
        itemAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int spanSize = gridLayoutManager.getSpanCount();
            // view type 1 is a single grid cell, everything else spans the full row
            if (itemAdapter.getItemViewType(position) != 1) {
                spanSize = gridLayoutManager.getSpanCount();
            } else {
                spanSize = 1;
            }
            return spanSize;
        });
        itemAdapter.setOnItemClickListener((adapter1, view1, position) -> MallActivity.start(MallSortListActivity.this, itemAdapter.getData().get(position).getId()));

        getData();
    }

    @OnClick(R.id.btn_back_left)
    void OnLeftClicked() {
        finish();
    }


    /////////////////////////////////////////////////////////////////////////
    // data
    /////////////////////////////////////////////////////////////////////////
    void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "category2")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(data -> {
                    // Parses the payload's "data" string as a JSON array of MallClassify. On an
                    // empty array the left list is cleared, but the grid keeps whatever it showed
                    // before.
                    List<MallClassify> list = HttpManager.getGson().fromJson(data.getString("data"), new TypeToken<List<MallClassify>>() {
                    }.getType());
                    sortListAdapter.replaceData(list);
                    if (list.size() > 0)
                        itemAdapter.replaceData(list.get(0).getDataList());
                })
                .post();
    }
}
