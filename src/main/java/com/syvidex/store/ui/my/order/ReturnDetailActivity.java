/*
 * Loads one after-sale record by the rid passed in the intent and shows it. The same data object
 * is parsed twice: into AfterSaleBean for the visible fields, and into ReturnBean, kept in
 * mReturnBean, for the negotiation history. The history dialog reads that stored bean, and tapping
 * an image in it opens an image viewer. The deliver button starts DeliverNoActivity for a result;
 * when that returns, the record reloads and this screen sets its own result to RESULT_OK.
 */
package com.syvidex.store.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.AfterSaleBean;
import com.syvidex.store.bean.my.order.ReturnBean;
import com.syvidex.store.dialog.DiscuseDialog;
import com.syvidex.store.dialog.ImageViewDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

import org.json.JSONObject;

/**
 * After-sale detail: status, the goods and amount, the negotiation history, and, while the goods
 * are to be sent back, the entry to fill in the tracking number. Returns RESULT_OK once the
 * after-sale has changed here, so the caller reloads.
 */
public class ReturnDetailActivity extends BaseTitleActivity {

    /**
     * Request code that callers use to recognise this screen's result in onActivityResult.
     */
    public static final int REQUEST_CODE = 2340;
    private static final String KEY_RID = "rid";

    private String mRid;
    private ReturnBean mReturnBean;

    private TextView mTextStatus;
    private ImageView mImgPic;
    private TextView mTextName;
    private TextView mTextPrice;
    private TextView mTextCount;
    private TextView mTextMoney;
    private View mBtnDeliver;

    public static void startForResult(BaseActivity activity, String refundId) {
        Intent intent = new Intent(activity, ReturnDetailActivity.class);
        intent.putExtra(KEY_RID, refundId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("售后详情");
        // Read once here; both getData and the deliver button reuse it.
        mRid = getIntent().getStringExtra(KEY_RID);

        mTextStatus = findViewById(R.id.text_status);
        mImgPic = findViewById(R.id.img_pic);
        mTextName = findViewById(R.id.text_name);
        mTextPrice = findViewById(R.id.text_price);
        mTextCount = findViewById(R.id.text_count);
        mTextMoney = findViewById(R.id.text_money);
        mBtnDeliver = findViewById(R.id.btn_deliver);
        // Passes the same rid so the tracking number is attached to this after-sale.
        mBtnDeliver.setOnClickListener(v -> DeliverNoActivity.startForResult(this, mRid));
        findViewById(R.id.layout_discuse).setOnClickListener(v -> showDiscuseHistory());

        getData();
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "member_return_detail")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("rid", mRid)
                .onSuccess(object -> {
                    JSONObject data = object.getJSONObject("data");
                    AfterSaleBean goods = HttpManager.getGson().fromJson(data.toString(), AfterSaleBean.class);
                    // mReturnBean is replaced on every load, so after a reload the history dialog
                    // shows the latest negotiation.
                    mReturnBean = HttpManager.getGson().fromJson(data.toString(), ReturnBean.class);

                    mTextStatus.setText(goods.getStatusDes());
                    Glide.with(this).load(goods.getPic()).centerCrop().into(mImgPic);
                    mTextName.setText(goods.getGoodsName());
                    // Unit price and count are labelled with ¥ and ×. The refund amount comes from
                    // getPrice, which is a separate field from getAttrPrice.
                    mTextPrice.setText("¥" + goods.getAttrPrice());
                    mTextCount.setText("×" + goods.getNum());
                    mTextMoney.setText("退款金额 ¥" + goods.getPrice());
                    // need_deliver 1: the goods are to be sent back and no tracking number is in yet.
                    mBtnDeliver.setVisibility(data.optInt("need_deliver") == 1 ? View.VISIBLE : View.GONE);
                })
                .post();
    }

    private void showDiscuseHistory() {
        // Before the first response arrives, or when the record has no history, a tap does
        // nothing.
        if (mReturnBean == null || mReturnBean.getDiscuseHistory() == null) {
            return;
        }
        DiscuseDialog dialog = new DiscuseDialog();
        dialog.setDataList(mReturnBean.getDiscuseHistory());
        // The dialog hands back the image urls of the tapped entry and the tapped index. The index
        // is passed to ImageViewDialog as its message text.
        dialog.setCallback((urls, pos) -> new ImageViewDialog.Builder()
                .setCustomData(urls.toArray(new String[0]))
                .setMessage(String.valueOf(pos))
                .build()
                .show(getSupportFragmentManager(), ImageViewDialog.class.getSimpleName()));
        dialog.show(getSupportFragmentManager(), DiscuseDialog.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tracking-number screen closes without a result code, so any return reloads.
        if (requestCode == DeliverNoActivity.REQUEST_CODE) {
            // RESULT_OK lets the screen that opened this one reload as well, while this screen
            // reloads its own record below.
            setResult(RESULT_OK);
            getData();
        }
    }
}
