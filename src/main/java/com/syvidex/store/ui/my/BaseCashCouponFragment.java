/*
 * Base for the cash coupon list fragments. It sets up a vertical RecyclerView with an empty-state
 * view and leaves the adapter and the data request to subclasses through getAdapter and
 * cashCouponRequest. The request runs on resume while mList is still null. Subclasses can pass two
 * tab labels to the host activity with notifyDataLoaded.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.CashCoupon;
import com.syvidex.store.ui.base.BaseFragment;

import java.util.List;

public class BaseCashCouponFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    protected BaseQuickAdapter<CashCoupon, BaseViewHolder> mAdapter;
    protected List<CashCoupon> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_coupon;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // The base getAdapter returns null, so a subclass must override it or the setEmptyView
        // call below fails.
        mAdapter = getAdapter();
        View emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_cash_coupon_empty, null);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until a subclass turns it back on, so the list does not show
        // as empty before data arrives.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mList stays null until a subclass assigns it, so later resumes do not fetch again.
        if (mList == null) {
            cashCouponRequest();
        }
    }

    protected void notifyDataLoaded(String tabLeft, String tabRight) {
        // Host activities that do not implement OnDataLoadedListener are skipped silently.
        if (mBaseActivity instanceof OnDataLoadedListener) {
            ((OnDataLoadedListener) mBaseActivity).onDataLoaded(tabLeft, tabRight);
        }
    }

    protected void cashCouponRequest() {

    }

    protected BaseQuickAdapter<CashCoupon, BaseViewHolder> getAdapter() {
        return null;
    }

    public interface OnDataLoadedListener {
        void onDataLoaded(String tabLeft, String tabRight);
    }
}
