/*
 * Shows the current user's contribution ranking from contribute_list, one page at a time. On a
 * first load, getData stores the page in mDataList. changeViewWithData then puts entries one to
 * three into fixed header slots and the rest into the list. Load-more pages are appended to the
 * adapter, and mPage and mPageCount are updated from each response. Tapping a header slot or a
 * list row calls getInfo, which fetches that member's info card and shows it in a dialog.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.ContributionAdapter;
import com.syvidex.store.bean.my.ContributionItem;
import com.syvidex.store.bean.streamer.PersonalInfo;
import com.syvidex.store.dialog.PersonalInfoDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.TextDrawable;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的贡献
 */
public class ContributionActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * The three header slots, each an avatar, name and score, are filled by changeViewWithData and
     * routed to onViewClicked.
     */
    @BindView(R.id.iv_head1)
    CircleImageView ivHead1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_shell1)
    TextDrawable tvShell1;
    @BindView(R.id.iv_head2)
    CircleImageView ivHead2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_shell2)
    TextDrawable tvShell2;
    @BindView(R.id.iv_head3)
    CircleImageView ivHead3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_shell3)
    TextDrawable tvShell3;
    @BindView(R.id.rv)
    RecyclerView rv;

    private ContributionAdapter mAdapter;

    /**
     * Next page to request. It starts at 1 and is set to the server's page plus one after each
     * successful load.
     */
    private int mPage = 1;
    /**
     * Total page count from the server; load-more stops once mPage exceeds it. Example: with
     * page_count 3, pages 1, 2 and 3 load, mPage becomes 4, and the next load-more call ends
     * paging.
     */
    private int mPageCount = 1;
    // 第一页数据列表，前三位单独显示在顶部
    private List<ContributionItem> mDataList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ContributionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Light status-bar icons over the header, with a white navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white).init();
        // The title bar's top margin is set to the status bar height, so the title sits below the
        // status bar instead of under it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlTitle.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusBarSize(this);
        mRlTitle.setLayoutParams(params);

        // All three score labels share the custom typeface from TypefaceUtil.
        tvShell1.setTypeface(TypefaceUtil.getTypeface());
        tvShell2.setTypeface(TypefaceUtil.getTypeface());
        tvShell3.setTypeface(TypefaceUtil.getTypeface());

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContributionAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_text, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first page has been handled (turned on in
        // changeViewWithData), so the empty text does not flash while loading.
        mAdapter.isUseEmpty(false);
        rv.setAdapter(mAdapter);
        // Positions are looked up in the adapter's data, which holds rank four onward plus any
        // appended pages, not in mDataList.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContributionItem item = mAdapter.getData().get(position);
            getInfo(item.getMemberId());
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Another page is requested only while the next page number is within the server's
            // page count; otherwise the adapter shows its end state.
            if (mPage <= mPageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, rv);

        getData(false);
    }

    /**
     * 获取列表数据
     */
    private void getData(final boolean isLoadMore) {
        if (!isLoadMore) {
            mPage = 1;
        }
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "contribute_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("page", String.valueOf(mPage))
                .onSuccess(object -> {
                    if (isLoadMore) {
                        List<ContributionItem> dataList = HttpManager.getGson().fromJson(object.getJSONObject("data").getString("contribute_list"),
                                new TypeToken<List<ContributionItem>>() {
                                }.getType());
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(dataList);
                    } else {
                        // A first-page load replaces mDataList instead of adding to the adapter,
                        // because the first three entries belong in the header.
                        mDataList = HttpManager.getGson().fromJson(object.getJSONObject("data").getString("contribute_list"),
                                new TypeToken<List<ContributionItem>>() {
                                }.getType());
                        changeViewWithData();
                    }
                    // Both paging values come from the response's data object and are updated for
                    // first loads and load-more alike.
                    mPage = object.getJSONObject("data").getInt("page") + 1;
                    mPageCount = object.getJSONObject("data").getInt("page_count");
                })
                .post();
    }

    /**
     * Fills each header slot if the list has an entry for that rank. Otherwise it hides the score
     * and shows the no_rank text. Example: with five entries, all three slots are filled and the
     * list gets entries four and five (indices 3 and 4).
     */
    private void changeViewWithData() {
        if (mDataList.size() > 0) {
            tvShell1.setVisibility(View.VISIBLE);
            ContributionItem item = mDataList.get(0);
            Glide.with(this).load(item.getHeadImage()).
                    placeholder(R.drawable.default_img80).
                    error(R.drawable.default_img80).
                    into(ivHead1);
            tvName1.setText(item.getNickName());
            tvShell1.setText(item.getDiamondNumSum());
        } else {
            tvShell1.setVisibility(View.INVISIBLE);
            tvName1.setText(R.string.no_rank);
        }

        if (mDataList.size() > 1) {
            ContributionItem item = mDataList.get(1);
            tvShell2.setVisibility(View.VISIBLE);
            Glide.with(this).load(item.getHeadImage()).
                    placeholder(R.drawable.default_img80).
                    error(R.drawable.default_img80).
                    into(ivHead2);
            tvName2.setText(item.getNickName());
            tvShell2.setText(item.getDiamondNumSum());
        } else {
            tvShell2.setVisibility(View.INVISIBLE);
            tvName2.setText(R.string.no_rank);
        }

        if (mDataList.size() > 2) {
            ContributionItem item = mDataList.get(2);
            tvShell3.setVisibility(View.VISIBLE);
            Glide.with(this).load(item.getHeadImage()).
                    placeholder(R.drawable.default_img80).
                    error(R.drawable.default_img80).
                    into(ivHead3);
            tvName3.setText(item.getNickName());
            tvShell3.setText(item.getDiamondNumSum());
        } else {
            tvShell3.setVisibility(View.INVISIBLE);
            tvName3.setText(R.string.no_rank);
        }
        // Only entries after the first three go to the list.
        if (mDataList.size() > 3) {
            mAdapter.replaceData(mDataList.subList(3, mDataList.size()));
        }
        mAdapter.isUseEmpty(true);
    }

    /**
     * One handler serves the back button and all nine slot views. Each rank's views open that
     * member's card only if the list has an entry for that rank, so tapping an empty slot does
     * nothing.
     */
    @OnClick({R.id.iv_title_left, R.id.iv_head1, R.id.tv_name1, R.id.tv_shell1
            , R.id.iv_head2, R.id.tv_name2, R.id.tv_shell2
            , R.id.iv_head3, R.id.tv_name3, R.id.tv_shell3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_head1:
            case R.id.tv_name1:
            case R.id.tv_shell1:
                if (mDataList.size() > 0) {
                    getInfo(mDataList.get(0).getMemberId());
                }
                break;
            case R.id.iv_head2:
            case R.id.tv_name2:
            case R.id.tv_shell2:
                if (mDataList.size() > 1) {
                    getInfo(mDataList.get(1).getMemberId());
                }
                break;
            case R.id.iv_head3:
            case R.id.tv_name3:
            case R.id.tv_shell3:
                if (mDataList.size() > 2) {
                    getInfo(mDataList.get(2).getMemberId());
                }
                break;
        }
    }

    /**
     * Posts the viewer's uid and the tapped member's id to info_card and shows the returned
     * PersonalInfo in a dialog.
     */
    private void getInfo(String clickedMemberId) {
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "info_card")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("clicked_member_id", clickedMemberId)
                .onSuccess(new SuccessBeanCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo response, String message) {
                        new PersonalInfoDialog.Builder()
                                .setPersonalInfo(response)
                                .build()
                                .showDialog(getSupportFragmentManager());
                    }
                })
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contribution;
    }

}
