/*
 * Builds a fixed-style confirmation dialog that cannot be cancelled and fills it from its builder.
 * The builder's message goes into the content text and its title into the money text. The OK and
 * cancel buttons forward to the base dialog's right and left click handlers.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvidex.store.R;

import java.io.Serializable;

public class TaskCashOutDialog extends BaseDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {

            super();

            // Back press and outside taps are both disabled, so the dialog closes only through a
            // button handler.
            setLayoutRes(R.layout.task_dialog_cash_out)
                    .setDimAmount(0.7f)
                    .setWidthDimen(R.dimen.dp_269)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);

        }

        @Override
        public TaskCashOutDialog build() {
            return TaskCashOutDialog.newInstance(this);
        }
    }

    private static TaskCashOutDialog newInstance(Builder builder) {
        TaskCashOutDialog dialog = new TaskCashOutDialog();
        Bundle args = new Bundle();
        // The builder must be Serializable to go into the arguments Bundle, which Android keeps
        // when the fragment is re-created.
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {

        Builder mBuilder = (Builder) this.mBuilder;

        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(mBuilder.message);

        TextView tv_money = view.findViewById(R.id.tv_money);
        tv_money.setText(mBuilder.title);

        view.findViewById(R.id.btn_ok).setOnClickListener(view1 -> onRightClick());
        view.findViewById(R.id.btn_cancel).setOnClickListener(view12 -> onLeftClick());

    }

}
