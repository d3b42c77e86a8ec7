/*
 * Shows a centred cash-out success dialog that puts the builder's title into tv_date and its
 * message into tv_content, with one OK button that calls onRightClick.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvidex.store.R;

public class CashOutResultOKDialog extends BaseDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder() {
            setLayoutRes(R.layout.dialog_cash_out_ok)
                    .setWidth(269)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.5f)
                    .setAnimStyle(R.style.DialogAlphaInOutAnim);

        }

        @Override
        public CashOutResultOKDialog build() {
            return newInstance(this);
        }
    }

    private static CashOutResultOKDialog newInstance(CashOutResultOKDialog.Builder builder) {
        CashOutResultOKDialog dialogFragment = new CashOutResultOKDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    @Override
    protected void convertView(View view) {
        super.convertView(view);
        TextView tvDate = view.findViewById(R.id.tv_date);
        // The title is shown in the date line and hidden when empty, so no blank row remains.
        if (TextUtils.isEmpty(mBuilder.title)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(mBuilder.title);
        }
        // An empty message keeps the layout's own text in tv_content.
        if (!TextUtils.isEmpty(mBuilder.message)) {
            ((TextView)view.findViewById(R.id.tv_content)).setText(mBuilder.message);
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            onRightClick();
        });
    }
}
