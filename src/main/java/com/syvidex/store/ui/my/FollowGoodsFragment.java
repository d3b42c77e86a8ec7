/*
 * Shows the signed-in member's followed goods as a paged list in which each row can open that
 * goods page or be unfollowed. initViews sets up the adapter, empty view and click handlers, then
 * starts a refresh. followGoodsRequest fetches pages and stores mPage and mPageCount from each
 * reply, and onLoadMoreRequested reads them to decide whether another page exists. A refresh
 * pushes the three follow totals to the host and an unfollow lowers its goods count, so the host
 * must be a FollowActivity or the casts throw.
 */
package com.syvidex.store.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.FollowGoodsAdapter;
import com.syvidex.store.bean.my.FollowGoods;
import com.syvidex.store.bean.my.FollowTotal;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ETextView;

import java.util.List;

public class FollowGoodsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public static String TAG = FollowGoodsFragment.class.getName();
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private FollowGoodsAdapter mAdapter;
    /**
     * Last page number echoed by the server; the next load-more asks for mPage + 1.
     */
    private int mPage;
    /**
     * Total pages reported by the server; load-more fetches another page only while mPage is below
     * it.
     */
    private int mPageCount;

    public static FollowGoodsFragment newInstance() {
        return new FollowGoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_goods_and_user;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mAdapter = new FollowGoodsAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_dialog_stream_goods_empty, mRecyclerView, false);
        ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        ((ETextView) emptyView.findViewById(R.id.tv)).setCustomText(Utils.getString(R.string.follow_goods_empty_text));
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first refresh succeeds, so the list shows no empty
        // message while the first page is still loading.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        // Binding the load-more listener to the RecyclerView makes the adapter call
        // onLoadMoreRequested when the user scrolls to the footer.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.rl_container) {
                // The row is read from the adapter's current data by the position the click
                // reports.
                FollowGoods goods = mAdapter.getData().get(position);
                int goodsId = goods.getIntId();
                MallGoodsActivity.start(mBaseActivity, goodsId);
            } else if (id == R.id.tv_delete) {
                cancelFollowRequest(position);
            }
        });
        // The first load is a refresh, so it asks for page 1 and replaces any data.
        followGoodsRequest(true);
    }

    /**
     * 获取收藏的商品
     *
     * @param isRefresh true刷新 false加载更多
     */
    private void followGoodsRequest(boolean isRefresh) {
        // One builder serves both modes; page is "1" on refresh, otherwise mPage + 1, so with
        // mPage 2 a load-more asks for "3".
        HttpManagerBuilder builder = HttpManager.builder().url("/tx_user.api.php")
                .dataUserKeyParam("act", "my_focus")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", "2")
                .dataUserKeyParam("page", isRefresh ? "1" : String.valueOf(mPage + 1))
                .onSuccess(new SuccessBeanCallback<FollowTotal>() {

                    @Override
                    public void onSuccess(FollowTotal data, String desc) {
                        // Both fields are taken from the reply rather than counted locally, so a
                        // refresh resets paging to whatever page the server returns.
                        mPage = data.getPage();
                        mPageCount = data.getPageCount();
                        if (isRefresh) {
                            // A refresh updates the host's totals, turns the empty view on, and
                            // replaces the whole list with the returned page.
                            notifyCount(data);
                            mAdapter.isUseEmpty(true);
                            mAdapter.replaceData(data.getGoodsList());
                        } else {
                            // Load-more first closes the footer's loading state, then appends the
                            // new page after the rows already shown.
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(data.getGoodsList());
                        }
                    }
                });
        // A refresh shows the loader tied to this fragment; load-more runs without it, tagged with
        // this fragment, and any failure or lack of network puts the footer into its failed state
        // with loadMoreFail.
        if (isRefresh) builder.loader(this);
        else {
            builder.tag(this);
            builder.onFailure((code, desc) -> mAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    /**
     * 刷新各项关注的数量
     *
     * @param data 数据
     */
    private void notifyCount(FollowTotal data) {
        ((FollowActivity) mBaseActivity).setIndicatorItemCount(data.getGoodsCount(), data.getUserCount(), data.getShopCount());
    }

    /**
     * 删除收藏商品的网络请求
     *
     * @param position 位置
     */
    private void cancelFollowRequest(int position) {
        // This is the adapter's own list, so removing from it in the success callback changes the
        // rows the adapter shows; position is the one captured at click time.
        List<FollowGoods> data = mAdapter.getData();
        String id = data.get(position).getId();
        HttpManager.builder().loader(this).url("/tx_user.api.php")
                .dataUserKeyParam("act", "collection_goods")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("goods_id", id)
                .onSuccess(response -> {
                    // The row is removed from the data before notifyItemRemoved so the adapter's
                    // count already matches. If the removed row was the last one and rows remain,
                    // the new last row is rebound too; with five rows, deleting position 4 leaves
                    // size 4 and rebinds position 3, while deleting the only row leaves size 0 and
                    // skips it.
                    data.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    if (position == data.size() && data.size() != 0) {
                        mAdapter.notifyItemChanged(position - 1);
                    }
                    ((FollowActivity) mBaseActivity).decreaseGoodsCount();
                })
                .post();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: mPage 2 of 3 requests page 3; at mPage 3 of 3 the footer switches to its end
        // state and no request is sent.
        if (mPage < mPageCount) followGoodsRequest(false);
        else mAdapter.loadMoreEnd();
    }
}
