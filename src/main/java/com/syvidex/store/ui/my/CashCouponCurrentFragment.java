/*
 * Fills one coupon tab: getAdapter supplies the row adapter, and cashCouponRequest fetches the
 * member's coupons with type 1. On success it replaces the list, shows the response's content
 * string in the balance view, and passes two counts through notifyDataLoaded. num_total goes as
 * the first argument and num_Another_one as the second.
 */
package com.syvidex.store.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.adapter.my.CashCouponCurrentAdapter;
import com.syvidex.store.bean.my.CashCoupon;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanResultCallback;
import com.syvidex.store.utils.SharedPreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCouponCurrentFragment extends BaseCashCouponFragment {

    public static CashCouponCurrentFragment newInstance() {
        return new CashCouponCurrentFragment();
    }

    @Override
    protected BaseQuickAdapter<CashCoupon, BaseViewHolder> getAdapter() {
        return new CashCouponCurrentAdapter();
    }


    @Override
    protected void cashCouponRequest() {
        HttpManager.builder().loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "member_cash_coupon")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", "1")
                .onSuccess(new SuccessBeanResultCallback<List<CashCoupon>>() {

                    @Override
                    public void onSuccess(List<CashCoupon> mList, JSONObject object, String message) throws JSONException {
                        // The empty view is enabled only once a response has arrived, so it does
                        // not appear while the first request is pending.
                        mAdapter.isUseEmpty(true);
                        // The field holds the same list the adapter now shows.
                        CashCouponCurrentFragment.this.mList = mList;
                        mAdapter.replaceData(mList);
                        String content = object.getString("content");
                        mTvBalance.setText(content);
                        String numTotal = object.getString("num_total");
                        String numAnotherOne = object.getString("num_Another_one");
                        // Argument order decides which count goes first; CashCouponUsedFragment
                        // passes the same keys in reverse.
                        notifyDataLoaded(numTotal, numAnotherOne);
                    }
                }).post();
    }
}
