/*
 * A small, non-cancelable box that shows a spinner or a status image above one line of text. The
 * Builder chooses the starting state: resId -1, the default, shows the spinner, and any other
 * resId shows that image. Once the dialog is shown, callers switch states with the setters and
 * close it with dismissDelay. The setters use the bound views, so they work only after convertView
 * has run.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvidex.store.R;

import java.io.Serializable;

/**
 * 进度和状态的dialog
 */
public class ProgressStateDialog extends BaseDialog {

    /**
     * Default delay in milliseconds for dismissDelay().
     */
    private static final int DEFAULT_DELAY_TIME = 500;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv)
    TextView mTv;

    private static ProgressStateDialog newInstance(Builder builder) {
        ProgressStateDialog dialog = new ProgressStateDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);

        Builder builder = (Builder) mBuilder;
        String text = builder.text;
        mTv.setText(text);

        int resId = builder.resId;
        // -1 is the "no image" marker. For example, new Builder().setProgressState("Loading")
        // keeps -1 and shows the spinner, while setImageState(R.drawable.dialog_state_success_img,
        // "Done") shows that image.
        if (resId == -1) {
            // 显示进度
            mProgressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the view's layout space, so switching states does
            // not move the text.
            mIv.setVisibility(View.INVISIBLE);
        } else {
            // 显示图片
            mProgressBar.setVisibility(View.INVISIBLE);
            mIv.setImageResource(resId);
            mIv.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressState(String text) {
        mProgressBar.setVisibility(View.VISIBLE);
        mIv.setVisibility(View.INVISIBLE);
        mTv.setText(text);
    }

    public void setImageState(int resId, String text) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mIv.setVisibility(View.VISIBLE);
        mIv.setImageResource(resId);
        mTv.setText(text);
    }

    public void setImageSuccessState(String text) {
        setImageState(R.drawable.dialog_state_success_img, text);
    }

    public void setImageFailureState(String text) {
        setImageState(R.drawable.dialog_state_failure_img, text);
    }

    public void setText(String text) {
        mTv.setText(text);
    }

    public void dismissDelay() {
        dismissDelay(DEFAULT_DELAY_TIME);
    }

    /**
     * Handler() uses the calling thread's Looper, so this must be called from a Looper thread.
     * dismissAllowingStateLoss does not throw if the host has already saved its state when the
     * delay ends.
     */
    public void dismissDelay(int delay) {
        new Handler().postDelayed(this::dismissAllowingStateLoss, delay);
    }

    /**
     * Defaults: dialog_progress_state layout, dp_106 by dp_96, not cancelable by back or outside
     * touch, no dim. Serializable so it can be stored in the arguments.
     */
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {
            setLayoutRes(R.layout.dialog_progress_state).setWidthDimen(R.dimen.dp_106).setHeightDimen(R.dimen.dp_96).setCancelable(false)
                    .setCanceledOnTouchOutside(false).setDimAmount(0f);
        }

        String text;
        int resId = -1;

        /**
         * Sets only the text. If setImageState was called earlier, its resId stays, and the image
         * still shows.
         */
        public Builder setProgressState(String text) {
            this.text = text;
            return this;
        }

        public Builder setImageState(int resId, String text) {
            this.resId = resId;
            this.text = text;
            return this;
        }

        @Override
        public ProgressStateDialog build() {
            return ProgressStateDialog.newInstance(this);
        }
    }
}
