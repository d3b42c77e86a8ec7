/*
 * Shows one tab of the user's coupon list, chosen by the position argument, and fills a
 * RecyclerView from the coupon API with paged load-more. The position drives the server type
 * parameter, the empty-state text and the adapter. onResume starts the first request only while no
 * page has arrived, and each later page comes from onLoadMoreRequested. For tab 0, after each
 * first-page load, the host activity is told the total record count if it implements
 * OnDataLoadedListener.
 */
package com.syvidex.store.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.my.CouponItemAdapter;
import com.syvidex.store.bean.my.Coupon;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.SharedPreferencesUtils;

public class CouponItemFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String KEY_POSITION = "key_position";

    /**
     * Stores the tab index in the arguments so it is restored with the fragment; initData reads it
     * back under KEY_POSITION.
     */
    public static CouponItemFragment newInstance(int position) {
        CouponItemFragment fragment = new CouponItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private int mPosition;

    private CouponItemAdapter mAdapter;

    /**
     * Last page response received; null until the first success, which onResume checks to avoid
     * reloading, and its page number seeds the next load-more.
     */
    private Coupon mCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_item;
    }

    @Override
    protected void initData(Bundle argument, Bundle savedInstanceState) {
        mPosition = argument.getInt(KEY_POSITION);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));

        mAdapter = new CouponItemAdapter(mPosition);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_coupon_empty, null);
        setEmptyViewByPosition(emptyView);

        mAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until a response arrives, so the empty message is not shown
        // while the first request is still running; onSuccess switches it on.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnUseClickListener(this::handleCouponType);

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Maps the type passed by the adapter's use button to a MainActivity tab: "2" and unknown
     * types open 0, "3" opens 7, "4" stays here.
     */
    private void handleCouponType(String couponType) {
        if ("2".equals(couponType)) {
            MainActivity.startSingle(mBaseActivity, 0);
        } else if ("3".equals(couponType)) {
            MainActivity.startSingle(mBaseActivity, 7);
        } else if ("4".equals(couponType)) {
            // type 4 does not navigate anywhere
        } else {
            MainActivity.startSingle(mBaseActivity, 0);
        }
    }

    private void setEmptyViewByPosition(View emptyView) {
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        // Positions outside 0–2 keep the layout's default title text.
        if (mPosition == 0) {
            tvEmpty.setText("暂无可用的优惠券");
        } else if (mPosition == 1) {
            tvEmpty.setText("暂无已使用的优惠券");
        } else if (mPosition == 2) {
            tvEmpty.setText("暂无已过期的优惠券");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCoupon == null) {
            couponRequest(false);
        }
    }

    private void couponRequest(boolean isLoadMore) {
        // The first load passes the fragment as loader, while load-more only tags the request and
        // routes failure and no-network to loadMoreFail so the footer can retry.
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "my_coupon")
                .dataDeviceKeyParam("type", getCouponTypeByPosition())
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid());
        if (!isLoadMore) {
            builder.loader(this);
        } else {
            builder.tag(this);
            builder.onFailure((code, message) -> mAdapter.loadMoreFail());
            builder.onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }

        // Only load-more sends a page, e.g. after page 2 was received it asks for 3; the first
        // load omits page entirely.
        if (isLoadMore && mCoupon != null) {
            builder.dataDeviceKeyParam("page", String.valueOf(mCoupon.getPage() + 1));
        }

        builder.onSuccess(new SuccessBeanCallback<Coupon>() {
            @Override
            public void onSuccess(Coupon bean, String msg) {
                mAdapter.isUseEmpty(true);
                mCoupon = bean;
                // Load-more closes the footer's loading state and appends, while a first load
                // replaces the whole list.
                if (isLoadMore) {
                    mAdapter.loadMoreComplete();
                    mAdapter.addMoreData(bean.getList());
                } else {
                    mAdapter.changeData(bean.getList());
                    if (mPosition == 0) {
                        notifyDataLoaded();
                    }
                }
            }

        }).post();
    }

    private void notifyDataLoaded() {
        if (mBaseActivity instanceof OnDataLoadedListener) {
            String recordCount = mCoupon == null ? "0" : mCoupon.getRecordCount();
            ((OnDataLoadedListener) mBaseActivity).onDataLoaded(recordCount);
        }
    }

    private String getCouponTypeByPosition() {
        // Tabs 0, 1, 2 map to server types "1", "2", "3".
        return String.valueOf(mPosition + 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Relies on mCoupon from an earlier success; on the last page loadMoreEnd shows the end
        // footer instead of sending a request.
        if (mCoupon.hasNextPage()) {
            couponRequest(true);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Implemented by the host activity to receive the coupon total as the string the server
     * returned.
     */
    public interface OnDataLoadedListener {
        void onDataLoaded(String couponTotalCount);
    }
}
