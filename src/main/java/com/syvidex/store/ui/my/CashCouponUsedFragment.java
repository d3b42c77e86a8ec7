/*
 * Fills the other coupon tab. It supplies its own row adapter and requests type 2, handling the
 * reply the same way as CashCouponCurrentFragment apart from the order of the counts.
 */
package com.syvidex.store.ui.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.adapter.my.CashCouponUsedAdapter;
import com.syvidex.store.bean.my.CashCoupon;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanResultCallback;
import com.syvidex.store.utils.SharedPreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCouponUsedFragment extends BaseCashCouponFragment{

    public static CashCouponUsedFragment newInstance() {
        return new CashCouponUsedFragment();
    }

    @Override
    protected BaseQuickAdapter<CashCoupon, BaseViewHolder> getAdapter() {
        return new CashCouponUsedAdapter();
    }


    @Override
    protected void cashCouponRequest() {
        HttpManager.builder().loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "member_cash_coupon")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("type", "2")
                .onSuccess(new SuccessBeanResultCallback<List<CashCoupon>>() {

                    @Override
                    public void onSuccess(List<CashCoupon> mList, JSONObject object, String message) throws JSONException {
                        // The empty view is enabled only after a response, so no empty result
                        // shows while loading.
                        mAdapter.isUseEmpty(true);
                        // The field holds the same list the adapter now shows.
                        CashCouponUsedFragment.this.mList = mList;
                        mAdapter.replaceData(mList);
                        String content = object.getString("content");
                        mTvBalance.setText(content);
                        String numAnotherOne = object.getString("num_Another_one");
                        String numTotal = object.getString("num_total");
                        // The counts go in the reverse order of CashCouponCurrentFragment:
                        // num_Another_one is the first argument and num_total the second.
                        notifyDataLoaded(numAnotherOne, numTotal);
                    }
                }).post();
    }
}
