/*
 * Lists the coupons handed in by the caller and returns the id of the one the user taps.
 * startForResult puts the coupon list into the intent as a Serializable extra. initData casts it
 * back, and initViews gives that same list to a CouponAdapter with this activity as the click
 * listener. A tap ends the screen with RESULT_OK only when the coupon reports canUse.
 */
package com.syvidex.store.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.CouponAdapter;
import com.syvidex.store.bean.shop.Coupon;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ToastUtils;

import java.util.ArrayList;

public class CouponSelectActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Public because the caller reads the chosen coupon id from the result under this key.
     */
    public static final String KEY_COUPON_ID = "key_coupon_id";
    private static final String KEY_COUPON = "key_coupon";

    private ArrayList<Coupon> mCouponList;

    public static void startForResult(BaseActivity baseActivity, ArrayList<Coupon> couponList, int requestCode) {
        Intent intent = new Intent(baseActivity, CouponSelectActivity.class);
        intent.putExtra(KEY_COUPON, couponList);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_select;
    }

    @Override
    protected void initData(Bundle extraBundle, Bundle savedInstanceState) {
        // This is an unchecked cast; it matches the ArrayList<Coupon> written by startForResult.
        mCouponList = (ArrayList<Coupon>) extraBundle.getSerializable(KEY_COUPON);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("选择优惠券");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CouponAdapter adapter = new CouponAdapter(mCouponList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent();
        // The position indexes mCouponList, the list the adapter was built from, so a row and its
        // coupon line up.
        Coupon coupon = mCouponList.get(position);
        // A coupon that cannot be used keeps the screen open and only shows a toast; no result is
        // set.
        if (coupon.canUse()) {
            intent.putExtra(KEY_COUPON_ID, coupon.getCouponId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShortToast("不可用");
        }
    }
}
