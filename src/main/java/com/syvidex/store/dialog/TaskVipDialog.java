/*
 * Shows a fixed-size, centered VIP task dialog whose only logic wires its OK and cancel buttons to
 * the base dialog's right and left click handlers; none of the builder's fields are written into
 * the view.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.syvidex.store.R;

import java.io.Serializable;

public class TaskVipDialog extends BaseDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {

            super();

            // Both height and width come from dimension resources, and neither back press nor an
            // outside tap can close the dialog.
            setLayoutRes(R.layout.task_dialog_vip)
                    .setDimAmount(0.7f)
                    .setHeightDimen(R.dimen.dp_308)
                    .setWidthDimen(R.dimen.dp_271)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);

        }

        @Override
        public TaskVipDialog build() {
            return TaskVipDialog.newInstance(this);
        }
    }

    private static TaskVipDialog newInstance(Builder builder) {
        TaskVipDialog dialog = new TaskVipDialog();
        Bundle args = new Bundle();
        // The builder is stored as a Serializable under "key_builder", so it travels with the
        // fragment arguments across re-creation.
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {

        Builder mBuilder = (Builder) this.mBuilder;

        view.findViewById(R.id.btn_ok).setOnClickListener(view1 -> onRightClick());
        view.findViewById(R.id.btn_cancel).setOnClickListener(view12 -> onLeftClick());

    }

}
