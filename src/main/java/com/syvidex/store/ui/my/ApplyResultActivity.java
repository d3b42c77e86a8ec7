/*
 * Shows the outcome of an anchor or shop application, chosen by the type and status passed in the
 * launching Intent. The three public starters are the only way in. The anchor starter sends an
 * empty status, one shop starter sends STATUS_ING, and the other sends STATUS_FAIL with the failed
 * ApplyShop. initData reads these extras before initViews picks the title, image and texts. The
 * bottom button either reopens the shop form for editing or goes to the main screen.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.my.apply.ApplyShop;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.my.apply.ApplyShopActivity2;

/**
 * 申请结果
 */
public class ApplyResultActivity extends BaseTitleActivity {
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_STATUS = "key_status";
    private static final String KEY_APPLY = "key_apply";

    private static final String STATUS_ING = "1";
    private static final String STATUS_FAIL = "3";

    // 主播申请结果
    private static final int TYPE_ANCHOR = 1638;
    // 店铺申请结果
    private static final int TYPE_SHOP = 1639;

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    private int mType;
    private String mStatus;
    private ApplyShop mApplyShop;

    /**
     * Private, so type, status and ApplyShop always arrive in one of the three combinations the
     * public starters build.
     */
    private static void start(Context context, int type, String status, ApplyShop applyShop) {
        Intent intent = new Intent(context, ApplyResultActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_STATUS, status);
        intent.putExtra(KEY_APPLY, applyShop);
        context.startActivity(intent);
    }

    public static void startAnchorResult(Context context) {
        // The anchor result passes an empty status, so onBackClick never takes the edit branch for
        // it.
        start(context, TYPE_ANCHOR, "", null);
    }

    public static void startShopResult(Context context) {
        start(context, TYPE_SHOP, STATUS_ING, null);
    }

    public static void startShopResult(Context context, ApplyShop applyShop) {
        start(context, TYPE_SHOP, STATUS_FAIL, applyShop);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_result;
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        // A missing type falls back to the anchor layout; the ApplyShop is null unless the
        // failed-shop starter was used.
        mType = extras.getInt(KEY_TYPE, TYPE_ANCHOR);
        mStatus = extras.getString(KEY_STATUS);
        mApplyShop = (ApplyShop) extras.getSerializable(KEY_APPLY);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (mType == TYPE_ANCHOR) {
            mTvTitle.setText(R.string.apply_result_anchor_title);
            mIv.setImageResource(R.drawable.apply_result_success_img);
            mTvResult.setText("您的直播权限申请已提交！");
            mTvContent.setText("请耐心等待审核~");
            mTvBack.setText("返回");
        } else {
            // Any shop status other than STATUS_ING shows the failure layout.
            if (STATUS_ING.equals(mStatus)) {
                mTvTitle.setText(R.string.apply_result_shop_title);
                mIv.setImageResource(R.drawable.apply_result_success_img);
                mTvResult.setText("您的店铺申请入驻提交成功！");
                mTvContent.setText("请耐心等待审核~");
                mTvBack.setText("完成");
            } else {
                mTvTitle.setText(R.string.apply_result_shop_title);
                mIv.setImageResource(R.drawable.apply_result_fail_img);
                mTvResult.setText("您的店铺申请入驻审核失败！");
                mTvContent.setText("请您重新提交~");
                mTvBack.setText("进入编辑");
            }
        }
    }

    @OnClick(R.id.tv_back)
    void onBackClick() {
        // Only the failed-shop case reopens the form with its previous ApplyShop and closes this
        // screen; every other case behaves like the back key.
        if (STATUS_FAIL.equals(mStatus)) {
            ApplyShopActivity2.start(this, mApplyShop);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never simply pops this screen; it opens the main screen
        // through MainActivity.startSingle instead.
        MainActivity.startSingle(this, 0);
    }
}
