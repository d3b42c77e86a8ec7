/*
 * Titled screen whose tv_assign button opens FeedbackRecordActivity and then finishes this
 * activity, so pressing back from the record list does not return here.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;

public class FeedbackResultActivity extends BaseTitleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackResultActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_result;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("问题反馈");
    }


    @OnClick(R.id.tv_assign)
    void onAssignClick() {
        FeedbackRecordActivity.start(this);
        finish();
    }
}
