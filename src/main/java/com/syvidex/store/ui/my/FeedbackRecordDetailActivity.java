/*
 * Displays a single feedback record: when it was submitted and what it said, and when it was
 * answered and what the reply said. start puts the item into the intent as a Serializable extra,
 * initData reads it back, and initViews copies its fields into the bound TextViews. initViews
 * therefore needs initData to have run first.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.bean.my.FeedbackRecordItem;
import com.syvidex.store.ui.base.BaseTitleActivity;

public class FeedbackRecordDetailActivity extends BaseTitleActivity {
    /**
     * Extra key shared by start and initData; both must use this same string.
     */
    private static final String KEY_FEEDBACK_RECORD = "key_feedback_record";

    @BindView(R.id.tv_submit_time)
    TextView mTvSubmitTime;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_return_time)
    TextView mTvReturnTime;
    @BindView(R.id.tv_return)
    TextView mTvReturn;
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;


    private FeedbackRecordItem mFeedbackRecordItem;

    public static void start(Context context, FeedbackRecordItem feedbackRecordItem) {
        Intent intent = new Intent(context, FeedbackRecordDetailActivity.class);
        intent.putExtra(KEY_FEEDBACK_RECORD, feedbackRecordItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_record_detail;
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        // The cast assumes the extra was stored by start. If the extra is missing, this yields
        // null and initViews then throws a NullPointerException.
        mFeedbackRecordItem = (FeedbackRecordItem) extras.getSerializable(KEY_FEEDBACK_RECORD);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("反馈详情");
        mTvSubmitTime.setText(mFeedbackRecordItem.getTime());
        mTvSubmit.setText(mFeedbackRecordItem.getQuestionDetail());
        mTvReturnTime.setText(mFeedbackRecordItem.getReturnTime());
        mTvReturn.setText(mFeedbackRecordItem.getReturnDesc());

    }


}
