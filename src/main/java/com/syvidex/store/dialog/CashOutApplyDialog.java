/*
 * Shows a centred result dialog for a cash-out request and switches between a success panel and a
 * failure panel based on the status given to the Builder. setData stores the status and the
 * message, expect and time strings, and build() puts the Serializable builder in the fragment
 * arguments. convertView binds the views and fills whichever panel applies. Either button calls
 * onDoneClick, which tells the activity when it implements OnResultClickListener and then
 * dismisses the dialog.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

import java.io.Serializable;

public class CashOutApplyDialog  extends BaseDialog {

    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_success)
    LinearLayout mLlSuccess;
    @BindView(R.id.tv_expect)
    TextView mTvExpect;
    @BindView(R.id.tv_success)
    TextView mTvSuccess;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_fail)
    LinearLayout mllFail;
    @BindView(R.id.tv_fail)
    TextView mTvFail;

    public interface OnResultClickListener {
        void onResultClick();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        int status;
        String message;
        String expect;
        String time;

        /**
         * Cancelling is switched off both in general and for outside touches, which leaves the two
         * buttons wired below as this dialog's own way to close.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_cash_out_apply)
                    .setWidth(269)
                    .setDimAmount(0.5f)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);

        }

        public Builder setOnResultClickListener(OnResultClickListener listener) {
            return this;
        }

        /**
         * Only status 1 counts as success; any other value, 0 included, shows the failure panel.
         */
        public Builder setData(int status,
                               String message,
                               String expect,
                               String time) {
            this.status = status;
            this.message = message;
            this.expect = expect;
            this.time = time;
            return this;
        }

        @Override
        public CashOutApplyDialog build() {
            return newInstance(this);
        }
    }


    private static CashOutApplyDialog newInstance(CashOutApplyDialog.Builder builder) {
        CashOutApplyDialog dialogFragment = new CashOutApplyDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        Builder builder = (Builder) mBuilder;


        // Each branch sets visibility on both panels so neither keeps its layout default. Success
        // fills expect, message and time, while failure shows only the message, in tv_fail.
        if (builder.status == 1) {
            mLlTop.setBackgroundResource(R.drawable.dialog_cash_out_apply_success_img);
            mTvTitle.setText("申请成功");
            mLlSuccess.setVisibility(View.VISIBLE);
            mTvExpect.setText(builder.expect);
            mTvSuccess.setText(builder.message);
            mTvTime.setText(builder.time);
            mllFail.setVisibility(View.GONE);
        } else {
            mLlTop.setBackgroundResource(R.drawable.dialog_cash_out_apply_fail_img);
            mTvTitle.setText("申请失败");
            mLlSuccess.setVisibility(View.GONE);
            mTvFail.setText(builder.message);
            mllFail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both the finish button and the back button route here.
     */
    @OnClick({R.id.tv_finish, R.id.tv_back})
    void onDoneClick() {
        // Only the activity is notified; unlike the item-list dialog, there is no fallback to a
        // parent fragment. The dialog is dismissed either way.
        if (getActivity()!= null && getActivity() instanceof CashOutApplyDialog.OnResultClickListener) {
            ((CashOutApplyDialog.OnResultClickListener) getActivity()).onResultClick();
        }
        dismiss();
    }



}
