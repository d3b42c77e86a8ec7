/*
 * Shows the outcome of a submitted live report. start() carries a result line and a detail text as
 * extras, initData reads them back and initViews puts them into two text views under the same
 * title as the report form. Tapping the confirm view only closes this screen, which returns the
 * user to whatever was below it, since the form finished itself before opening this one.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;

/**
 * 直播 - 举报结果
 */
public class ReportResultActivity extends BaseTitleActivity {
    private static final String KEY_RESULT = "key_result";// 结果显示
    private static final String KEY_DETAIL = "key_detail";// 结果详情
    @BindView(R.id.tv_result)
    TextView mTvResult;// 结果显示
    @BindView(R.id.tv_detail)
    TextView mTvDetail;// 结果详情

    private String mResult; // 结果显示
    private String mDetail;// 结果详情

    /**
     * Both strings come straight from the report response's msg and data fields.
     */
    public static void start(Context context, String result, String detail) {
        Intent intent = new Intent(context, ReportResultActivity.class);
        intent.putExtra(KEY_RESULT, result);
        intent.putExtra(KEY_DETAIL, detail);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        // Keys must match those written in start(), or the text views stay empty.
        mResult = bundle.getString(KEY_RESULT);
        mDetail = bundle.getString(KEY_DETAIL);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("直播举报");
        mTvResult.setText(mResult);
        mTvDetail.setText(mDetail);
    }

    /**
     * 关闭当前页面
     */
    @OnClick(R.id.tv_assign)
    void onTvAssignClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_result;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }
}
