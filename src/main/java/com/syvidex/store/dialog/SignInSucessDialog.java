/*
 * Shows a centred, non-cancelable reward dialog whose icon and tip depend on whether the builder
 * has a title. convertView reads the builder from mBuilder, fills the icon, tip text and message,
 * and toggles a VIP mark from customData. The OK button passes control to onRightClick.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvidex.store.R;

import java.io.Serializable;

public class SignInSucessDialog extends BaseDialog {

    private static SignInSucessDialog newInstance(Builder builder) {
        SignInSucessDialog fragment = new SignInSucessDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void convertView(View view) {

        // The cast relies on this dialog always being built through its own Builder.
        Builder builder = (Builder) mBuilder;
        ImageView mIvIcon = view.findViewById(R.id.iv_icon);
        TextView mTvTip = view.findViewById(R.id.tv_tip);
        // An empty or null title selects the task-reward icon and tip; any title selects the
        // sign-in reward pair. The title text itself is never shown.
        if (TextUtils.isEmpty(builder.title)) {
            mIvIcon.setImageResource(R.drawable.task_finish);
            mTvTip.setText("恭喜获得任务奖励");
        } else {
            mIvIcon.setImageResource(R.drawable.signin_dialog_sucess);
            mTvTip.setText("恭喜获得签到奖励");
        }
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(builder.message);
        // The VIP mark changes only when customData holds exactly one entry. "1" shows it, any
        // other value hides it, and other lengths leave the layout default.
        if (builder.customData.length == 1) {
            if ("1".equals(builder.customData[0])) {
                view.findViewById(R.id.tv_icon_vip).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv_icon_vip).setVisibility(View.INVISIBLE);
            }
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            onRightClick();
        });
    }


    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * The dialog is not cancelable and ignores outside touches, so OK is the only way to close
         * it from the UI.
         */
        public Builder() {
            setLayoutRes(R.layout.signin_dialog_sucess)
                    .setDimAmount(0.7f)
                    .setWidthDimen(R.dimen.dp_269)
                    .setOffsetYDimen(R.dimen.dp_m_30)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);

        }

        @Override
        public SignInSucessDialog build() {
            return SignInSucessDialog.newInstance(this);
        }
    }
}
