/*
 * Shows one of four outcomes of real-name verification, chosen by an int status passed in the
 * launching intent. initData reads the status and initViews calls setByStatus, which reveals one
 * icon and sets the result text, its colour, a hint and the button label. The button closes the
 * screen, and for the failure status first opens the authorization statement screen so the user
 * can start again.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;

public class CertificationResultActivity extends BaseTitleActivity {
    //状态
    public static final int STATUS_SUCCESS = 1365;
    /**
     * Status codes are compared only by equality in setByStatus and onConfirmClick; any other
     * value matches no case.
     */
    public static final int STATUS_EXAMINE = 1911;
    public static final int STATUS_EXAMINE_FAILURE = 2184;
    public static final int STATUS_SUBMIT_SUCCESS = 1638;
    //键
    private static final String KEY_STATUS = "key_status";

    //控件
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    //变量
    private int mStatus;

    /**
     * The status travels as an int extra under KEY_STATUS and is read back in initData.
     */
    public static void start(Context context, int status) {
        Intent intent = new Intent(context, CertificationResultActivity.class);
        intent.putExtra(KEY_STATUS, status);
        context.startActivity(intent);
    }


    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        // When the key is absent the screen falls back to the under-review status.
        mStatus = bundle.getInt(KEY_STATUS, CertificationResultActivity.STATUS_EXAMINE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("实名认证");
        //根据状态设置数据
        setByStatus();
    }


    private void setByStatus() {
        // An unknown status matches no case, leaving every icon and text as the layout defines
        // them.
        switch (mStatus) {
            case STATUS_SUCCESS:
                //审核通过
                mIv1.setVisibility(View.VISIBLE);
                mTvResult.setText("审核通过");
                mTvResult.setTextColor(Color.parseColor("#333333"));
                mTvTip.setText("您的实名认证已通过");
                mTvConfirm.setText("确定");
                break;
            case STATUS_EXAMINE:
                //审核中
                mIv2.setVisibility(View.VISIBLE);
                mTvResult.setText("资料审核中");
                mTvResult.setTextColor(Color.parseColor("#999999"));
                mTvTip.setText("您的实名认证资料正在审核，请耐心等待…");
                mTvConfirm.setText("确定");
                break;
            case STATUS_EXAMINE_FAILURE:
                //审核失败
                mIv3.setVisibility(View.VISIBLE);
                mTvResult.setText("资料审核失败");
                mTvResult.setTextColor(Color.parseColor("#999999"));
                mTvTip.setText("您的实名认证资料审核失败，请重新认证");
                mTvConfirm.setText("实名认证");
                break;
            case STATUS_SUBMIT_SUCCESS:
                //提交成功
                mIv1.setVisibility(View.VISIBLE);
                mTvResult.setText("提交成功");
                mTvResult.setTextColor(Color.parseColor("#333333"));
                mTvTip.setText("您的实名认证已提交，请等待系统审核完成");
                mTvConfirm.setText("返回");
                break;

        }
    }


    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        // Opening the statement screen before finish sends the user back through the statement and
        // then the form.
        if (mStatus == STATUS_EXAMINE_FAILURE) {
            //重新认证进授权页
            EmpowerActivity.start(this);
        }
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_result;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
