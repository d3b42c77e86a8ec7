/*
 * Screen shown after a successful payment; it offers a way to the order detail and, when the
 * payment came from a live room, a way back to live. start passes the order id and room id as
 * extras, and initData reads them. initViews then picks which controls are visible from whether
 * the room id is empty. Each navigation method finishes this screen after starting the next one.
 */
package com.syvidex.store.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.my.order.OrderSelfDetailActivity;
import com.syvidex.store.view.RoundTextView;

public class PayResultOkActivity extends BaseTitleActivity {

    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_ROOM_ID = "key_room_id";

    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.btn_back)
    RoundTextView btnBack;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    private String mOrderId;
    private String mRoomId;

    public static void start(Context context, String orderId, String roomId) {
        Intent intent = new Intent(context, PayResultOkActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_ok;
    }

    @Override
    protected void initData(Bundle extraBundle, Bundle savedInstanceState) {
        super.initData(extraBundle, savedInstanceState);
        mOrderId = extraBundle.getString(KEY_ORDER_ID);
        mRoomId = extraBundle.getString(KEY_ROOM_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("支付成功");
        // An empty or null room id shows only btnOrder. Any other value hides btnOrder and shows
        // the back-to-live button plus the tvOrder link. Both order controls lead to goToOrder.
        if (TextUtils.isEmpty(mRoomId)) {
            btnOrder.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            tvOrder.setVisibility(View.GONE);
        } else {
            btnOrder.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            tvOrder.setVisibility(View.VISIBLE);
        }
        btnOrder.setOnClickListener(view -> goToOrder());
        tvOrder.setOnClickListener(view -> goToOrder());
        btnBack.setOnClickListener(view -> goToLive());
    }

    /**
     * Opens the order detail for mOrderId with the fixed arguments "2" and false. Then it
     * finishes, so back from the detail does not return to this screen.
     */
    void goToOrder() {
        OrderSelfDetailActivity.startForResult(this, mOrderId, "2", false);
        finish();
    }

    void goToLive() {
        LiveDetailActivity2.start(this);
        finish();
    }
}
