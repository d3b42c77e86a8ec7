/*
 * Shows the signed-in member's followed shops as a paged list. Each row can open the shop home,
 * unfollow the shop, or open one of up to three goods listed in it. initViews sets up the adapter
 * and click routing, then starts a refresh. followShopRequest fetches pages and stores mPage and
 * mPageCount, which onLoadMoreRequested reads to choose between a further page and the end state.
 * A refresh pushes the follow totals to the host and an unfollow lowers its shop count, so the
 * host must be a FollowActivity.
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
import com.syvidex.store.adapter.my.FollowShopAdapter;
import com.syvidex.store.bean.my.FollowGoods;
import com.syvidex.store.bean.my.FollowShop;
import com.syvidex.store.bean.my.FollowTotal;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.ETextView;

public class FollowShopFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public static String TAG =  FollowShopFragment.class.getName();
    public static FollowShopFragment newInstance() {
        return new FollowShopFragment();
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private FollowShopAdapter mAdapter;
    /**
     * Last page number echoed by the server; the next load-more asks for mPage + 1.
     */
    private int mPage;
    /**
     * Total pages reported by the server; load-more continues only while mPage is below it.
     */
    private int mPageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_shop;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mAdapter = new FollowShopAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_dialog_stream_goods_empty, mRecyclerView, false);
        ((ImageView) emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.follow_shop_empty_img);
        ((ETextView) emptyView.findViewById(R.id.tv)).setCustomText(Utils.getString(R.string.follow_shop_empty_text));
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first refresh succeeds, so no empty message appears
        // during the first load.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // The shop is looked up for every child click before its id is checked, so every
            // branch, including unfollow, works on the row at the clicked position.
            FollowShop shop = mAdapter.getData().get(position);
            if (id == R.id.fl_container) {  // 点击了进入店铺
                String shopId = shop.getShopId();
                ShopHomeActivity.start(mBaseActivity, shopId);
            } else if (id == R.id.iv_delete) { // 进行取消关注
                cancelFollowRequest(position);
            } else if (id == R.id.ll_goods1) {
                // The three goods slots map to indexes 0, 1 and 2 of the shop's goods list.
                toGoodsDetail(shop, 0);
            } else if (id == R.id.ll_goods2) {
                toGoodsDetail(shop, 1);
            } else if (id == R.id.ll_goods3) {
                toGoodsDetail(shop, 2);
            }
        });
        // The first load is a refresh of page 1.
        followShopRequest(true);
    }

    /**
     * 取消关注店铺的网络请求
     *
     * @param position 位置
     */
    private void cancelFollowRequest(int position) {
        // The shop id is read now, at click time, and sent as shop_id; the request uses device-key
        // parameters, unlike the list request.
        FollowShop shop = mAdapter.getData().get(position);
        String shopId = shop.getShopId();
        HttpManager.builder().loader(this).url("/shop.api.php")
                .dataDeviceKeyParam("act", "collection")
                .dataDeviceKeyParam("shop_id", shopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    // The row is removed from the adapter's own data before notifyItemRemoved so
                    // the count already matches. Unlike the goods list, no neighbouring row is
                    // rebound here.
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    ((FollowActivity)mBaseActivity).decreaseShopCount();
                })
                .post();
    }

    /**
     * 跳转到商品详情
     *
     * @param shop      店铺实体类
     * @param whichGoods 哪个商品：索引0 1 2
     */
    private void toGoodsDetail(FollowShop shop, int whichGoods) {
        // The list must hold at least whichGoods + 1 entries; tapping the third slot of a shop
        // with only two goods would throw an index error.
        FollowGoods goods = shop.getGoodsList().get(whichGoods);
        int goodsId = goods.getIntId();
        MallGoodsActivity.start(mBaseActivity, goodsId);
    }

    /**
     * 获取收藏的店铺
     *
     * @param isRefresh true刷新，false加载更多
     */
    private void followShopRequest(boolean isRefresh) {
        // Page is "1" on refresh, otherwise mPage + 1; with mPage 1 a load-more asks for "2". The
        // type value here is "1", the goods list sends "2".
        HttpManagerBuilder builder = HttpManager.builder().url("/tx_user.api.php")
                .dataUserKeyParam("act", "my_focus")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", "1")
                .dataUserKeyParam("page", isRefresh ? "1" : String.valueOf(mPage + 1))
                .onSuccess(new SuccessBeanCallback<FollowTotal>() {

                    @Override
                    public void onSuccess(FollowTotal data, String desc) {
                        // Paging state comes from the reply, so a refresh resets it to the page
                        // the server returns.
                        mPage = data.getPage();
                        mPageCount = data.getPageCount();
                        // A refresh updates the host totals, enables the empty view and replaces
                        // all rows; load-more closes the footer's loading state, then appends the
                        // shop list.
                        if (isRefresh) {
                            notifyCount(data);
                            mAdapter.isUseEmpty(true);
                            mAdapter.replaceData(data.getShopList());
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(data.getShopList());
                        }
                    }
                });
        // Only a refresh shows the loader; load-more is tagged with this fragment and turns any
        // failure or lack of network into loadMoreFail on the footer.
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

    @Override
    public void onLoadMoreRequested() {
        // Example: at mPage 4 of 4 the footer switches to its end state and nothing is fetched.
        if (mPage < mPageCount) followShopRequest(false);
        else mAdapter.loadMoreEnd();
    }
}
