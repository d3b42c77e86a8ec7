/*
 * Shows a centred, non-cancelable VIP sign-in dialog. It puts the builder's message in the content
 * view and shows the title as the tip, with part of it in bold. The OK and cancel buttons forward
 * to onRightClick and onLeftClick.
 */
package com.syvidex.store.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvidex.store.R;

import java.io.Serializable;

public class SignInVipDialog extends BaseDialog {

    private static SignInVipDialog newInstance(Builder builder) {
        SignInVipDialog fragment = new SignInVipDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void convertView(View view) {

        Builder builder = (Builder) mBuilder;
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(builder.message);
        TextView mTvTip = view.findViewById(R.id.tv_tip);
        // The title must not be null: SpannableString and indexOf both read it directly.
        String tip = builder.title;
        SpannableString spannableString = new SpannableString(tip);
        // The bold span runs from the first "+" up to, but not including, the first "海星". For
        // "x+12海星", start is 1 and end is 4, so "+12" is bold. If either marker is missing, or 海星
        // comes first, no span is added and the tip stays plain.
        int start = tip.indexOf("+");
        int end = tip.indexOf("海星");
        if (start != -1 && end != -1 && start < end) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        mTvTip.setText(spannableString);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            onRightClick();
        });

        // The cancel button is the only path to onLeftClick, because the Builder blocks back-press
        // and outside-touch cancelling.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            onLeftClick();
        });
    }


    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {
            setLayoutRes(R.layout.signin_dialog_vip)
                    .setDimAmount(0.7f)
                    .setWidthDimen(R.dimen.dp_269)
                    .setOffsetYDimen(R.dimen.dp_m_30)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);

        }

        @Override
        public SignInVipDialog build() {
            return SignInVipDialog.newInstance(this);
        }
    }
}
