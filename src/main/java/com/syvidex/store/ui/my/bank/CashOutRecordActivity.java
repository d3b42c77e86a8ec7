/*
 * Lists the user's past withdrawals for one type and shop, fetched once on creation through the
 * discount_log action and placed into a CashOutAdapter. The adapter has an empty view whose button
 * either finishes this screen or opens CashOutActivity, chosen by the isFinishBack extra. The
 * adapter is attached to the RecyclerView only in onRequestAfter, so nothing is shown, not even
 * the empty view, while the request is loading.
 */
package com.syvidex.store.ui.my.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.bank.CashOutAdapter;
import com.syvidex.store.bean.my.bank.CashOutBean;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CashOutRecordActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Same type codes and extra keys as CashOutActivity; only KEY_ID and KEY_TYPE are read in this
     * class.
     */
    public static final String TYPE_REDPACKET ="1";
    public static final String TYPE_SHOP ="2";
    public static final String TYPE_SHOP_OWNER ="3";
    public static final String KEY_ID ="key_id";
    public static final String KEY_TYPE ="key_type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<CashOutBean> dataList;
    CashOutAdapter cashOutAdapter;
    /**
     * When true, the empty-state button closes this screen instead of opening a new withdrawal
     * screen; it defaults to false.
     */
    boolean isFinishBack = false;
    TextView emptyBtn, emptyTip1, emptyTip2;
    ImageView emptyImg;
    String mType, shop_id;

    /**
     * The isFinishBack flag uses a literal key that initViews reads back, with false as the
     * default.
     */
    public static void start(Context context, String type, String id, boolean isFinishBack){
        Intent intent = new Intent(context, CashOutRecordActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra("isFinishBack", isFinishBack);
        context.startActivity(intent);
    }


    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashout_reocrd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        shop_id = getIntent().getStringExtra(KEY_ID);
        mType = getIntent().getStringExtra(KEY_TYPE);
        mTvTitle.setText("提现记录");
        isFinishBack = getIntent().getBooleanExtra("isFinishBack", false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        cashOutAdapter = new CashOutAdapter();
        // Inflated with a null parent so it can be handed to the adapter as its empty view;
        // emptyTip2 is looked up but keeps its layout text.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_cashout_record, null);
        emptyBtn = emptyView.findViewById(R.id.empty_btn);
        emptyTip1 = emptyView.findViewById(R.id.empty_tip1);
        emptyTip2 = emptyView.findViewById(R.id.empty_tip2);
        emptyImg = emptyView.findViewById(R.id.empty_img);
        emptyImg.setImageResource(R.drawable.cash_cart_default_img);
        emptyTip1.setText(getString(R.string.bank_empty_tip1));
        emptyBtn.setText(getString(R.string.bank_empty_btn));
        cashOutAdapter.setEmptyView(emptyView);
        emptyBtn.setOnClickListener(this);
        getData();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .dataDeviceKeyParam("act", "discount_log")
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("type", mType)
                .dataDeviceKeyParam("shop_id", shop_id)
                .onSuccess(object -> {
                    // Reads data.get_list as text and parses it with Gson into a list of
                    // CashOutBean, then replaces the adapter's contents with that list.
                    dataList = HttpManager.getGson().fromJson(object.getJSONObject("data")
                            .getString("get_list"), new TypeToken<List<CashOutBean>>() {
                    }.getType());
                    cashOutAdapter.replaceData(dataList);
                })
                .onFailure((code, message) -> {

                })
                .onRequestAfter(cancelled -> {
                    // The null check keeps the adapter from being set more than once if getData
                    // runs again.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(cashOutAdapter);
                    }
                })
                .post();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_btn:
                // Both callers in CashOutActivity pass true, so finishing returns to the
                // withdrawal screen instead of stacking a new one.
                if (isFinishBack) {
                    finish();
                } else {
                    CashOutActivity.start(this, mType, shop_id);
                }
                break;
                default:
                    break;
        }
    }
}
