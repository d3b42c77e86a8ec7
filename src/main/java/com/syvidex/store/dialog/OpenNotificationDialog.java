/*
 * Shows a fixed prompt to turn on notifications with two buttons, one to go to settings and one to
 * skip. Both taps are reported to the host through OnButtonClickListener: the activity is checked
 * first, then the parent fragment. The dialog is dismissed whether or not a host implements it.
 * The Builder sets only the layout, cancel rules and width.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

import java.io.Serializable;

/**
 * 开启通知弹窗
 */
public class OpenNotificationDialog extends BaseDialog {

    /**
     * The host implements this to receive the two taps; the dialog locates it by type and never
     * stores a reference to it.
     */
    public interface OnButtonClickListener {

        void onGoSetting();

        void onJump();

    }

    private static OpenNotificationDialog newInstance(Builder mBuilder) {
        OpenNotificationDialog dialog = new OpenNotificationDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", mBuilder);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The parent's convertView runs first, then ButterKnife attaches the click handlers to the
     * inflated view.
     */
    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Unlike NormalSelectDialog's done button, this checks the activity before the parent
     * fragment.
     */
    @OnClick(R.id.tv_go_setting)
    void onGoSettingClick() {
        if (getActivity() != null && getActivity() instanceof OnButtonClickListener) {
            ((OnButtonClickListener) getActivity()).onGoSetting();
        } else if (getParentFragment() != null && getParentFragment() instanceof OnButtonClickListener) {
            ((OnButtonClickListener) getParentFragment()).onGoSetting();
        }
        // Dismissal is unconditional, so the host cannot keep the dialog open from inside the
        // callback.
        dismiss();
    }

    @OnClick(R.id.tv_jump)
    void onJumpClick() {
        if (getActivity() != null && getActivity() instanceof OnButtonClickListener) {
            ((OnButtonClickListener) getActivity()).onJump();
        } else if (getParentFragment() != null && getParentFragment() instanceof OnButtonClickListener) {
            ((OnButtonClickListener) getParentFragment()).onJump();
        }
        dismiss();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
            return this;
        }

        /**
         * Neither a touch outside nor the back key closes the dialog, so one of the two buttons
         * must be tapped. The width is passed as the raw number 288.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_open_notification)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setWidth(288);
        }

        @Override
        public OpenNotificationDialog build() {
            return newInstance(this);
        }

    }


}
