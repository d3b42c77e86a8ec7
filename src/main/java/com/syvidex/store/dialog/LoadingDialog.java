/*
 * Shows a small, non-dimmed loading box with a text and ties it to network requests by tag. When
 * the dialog goes away by any path other than closeNormal, onDismiss cancels the HttpManager
 * requests filed under the builder's tag. Callers that finish their work close it through
 * closeNormal so the cancel is skipped.
 */
package com.syvidex.store.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;

import java.io.Serializable;

public class LoadingDialog extends BaseDialog{

    @BindView(R.id.tv)
    TextView mTv;

    /**
     * Set only by closeNormal. It stays false for any other dismissal, and that is what triggers
     * the cancel.
     */
    private boolean mIsNormal = false;

    private static LoadingDialog newInstance(Builder builder){
        LoadingDialog fragment = new LoadingDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);
        String text = ((Builder)mBuilder).text;
        mTv.setText(text);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        String tag = ((Builder)mBuilder).tag;
        // An empty tag, which is the builder's default, skips the cancel even on an abnormal
        // close.
        if(!mIsNormal && !TextUtils.isEmpty(tag)){
            HttpManager.cancel(tag);
        }
    }

    public void closeNormal(){
        mIsNormal = true;
        dismissAllowingStateLoss();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        String tag = "";
        String text = "正在加载...";

        public Builder(){
            setLayoutRes(R.layout.dialog_loading)
                    .setCanceledOnTouchOutside(false)
                    .setDimAmount(0.f)
                    .setWidthDimen(R.dimen.dp_106)
                    .setHeightDimen(R.dimen.dp_96);
        }

        public Builder setTag(String tag){
            this.tag = tag;
            return this;
        }

        /**
         * Uses the object's simple class name as the tag: a LoginActivity instance yields
         * "LoginActivity". A null object throws.
         */
        public Builder setTag(Object object){
            return setTag(object.getClass().getSimpleName());
        }

        public Builder setText(String text){
            this.text = text;
            return this;
        }

        @Override
        public LoadingDialog build() {
            return newInstance(this);
        }
    }
}
