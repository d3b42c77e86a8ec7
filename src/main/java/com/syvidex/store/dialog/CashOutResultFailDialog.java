/*
 * Shows a centred cash-out failure message with one OK button that calls onRightClick. When the
 * message contains both marker phrases, the text between them is coloured with a foreground span.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvidex.store.R;

public class CashOutResultFailDialog extends BaseDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder() {
            setLayoutRes(R.layout.dialog_cash_out_fail)
                    .setWidth(269)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.5f)
                    .setAnimStyle(R.style.DialogAlphaInOutAnim);

        }

        @Override
        public CashOutResultFailDialog build() {
            return newInstance(this);
        }
    }



    private static CashOutResultFailDialog newInstance(Builder builder) {
        CashOutResultFailDialog dialogFragment = new CashOutResultFailDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    @Override
    protected void convertView(View view) {
        super.convertView(view);
        // An empty or null message leaves tv_content with whatever text the layout provides.
        if (!TextUtils.isEmpty(mBuilder.message)) {
            TextView tv_content = view.findViewById(R.id.tv_content);
            SpannableString s = new SpannableString(mBuilder.message);
            if (mBuilder.message.contains("还需要邀请") && mBuilder.message.contains("个VIP")) {
                // The first marker is 5 characters long, so the span starts right after it and
                // ends just before the second marker. In "AB还需要邀请3个VIP" the first marker starts at
                // index 2, so the span covers index 7 only, the "3".
                s.setSpan(new ForegroundColorSpan(0xFFFF3C61), mBuilder.message.indexOf("还需要邀请") + 5,
                        mBuilder.message.indexOf("个VIP"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_content.setText(s);
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            onRightClick();
        });
    }
}
