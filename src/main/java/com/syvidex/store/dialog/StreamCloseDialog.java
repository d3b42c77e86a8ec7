/*
 * Confirmation dialog for closing a live stream, with a done button and a continue button. Its
 * Builder fixes the layout, width and dim amount, and build() puts the builder into the fragment
 * arguments. ButterKnife binds the two buttons when the view is converted. Done is passed to
 * whichever host implements OnDoneClickListener, and continue simply dismisses the dialog.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

import java.io.Serializable;

/**
 * 直播关闭
 */
public class StreamCloseDialog extends BaseDialog {
    public StreamCloseDialog() {
    }

    /**
     * The builder travels in the arguments bundle under "key_builder", which is why Builder must
     * be Serializable.
     */
    private static StreamCloseDialog newInstance(Builder builder) {
        StreamCloseDialog dialog = new StreamCloseDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {
            setLayoutRes(R.layout.dialog_stream_close)
                    .setWidthDimen(R.dimen.dp_269)
                    .setDimAmount(.5f);
        }

        public Builder setOnDoneClickListener(OnDoneClickListener listener) {
            return this;
        }

        @Override
        public StreamCloseDialog build() {
            return newInstance(this);
        }
    }

    public interface OnDoneClickListener {
        void onDoneClick(BaseDialog dialog, int id);
    }

    /**
     * The hosting activity is tried first, then the parent fragment. If neither implements the
     * listener, the tap does nothing and the dialog stays open.
     */
    @OnClick(R.id.tv_done)
    void onDoneClick() {
        if (getActivity() != null && getActivity() instanceof OnDoneClickListener) {
            ((OnDoneClickListener) getActivity()).onDoneClick(this, mBuilder.id);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnDoneClickListener) {
            ((OnDoneClickListener) getParentFragment()).onDoneClick(this, mBuilder.id);
        }
    }

    /**
     * Allowing state loss avoids an exception when the tap arrives after the host has saved its
     * state.
     */
    @OnClick(R.id.tv_continue)
    void onContinueClick() {
        dismissAllowingStateLoss();
    }
}
