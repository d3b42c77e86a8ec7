/*
 * Shows a fixed-width, centred dialog that displays the builder's message as scrollable text, with
 * a single button that calls the inherited onRightClick. Its builder is serialized into the
 * arguments under "key_builder", in the same way as the other builder-based dialogs.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvidex.store.R;

public class ShareWechatMomentDialog extends BaseDialog {

    private static ShareWechatMomentDialog newInstance(Builder builder) {
        ShareWechatMomentDialog dialog = new ShareWechatMomentDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View v) {
        // The base setup runs before the text and button are configured.
        super.convertView(v);
        TextView tvContent = v.findViewById(R.id.tv_content);
        // Lets a long message scroll inside the text view, since the dialog keeps a fixed width.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(mBuilder.message);
        // The button only delegates to the inherited onRightClick.
        v.findViewById(R.id.btn).setOnClickListener(v1 -> onRightClick());
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        public Builder() {
            // Takes the width from the dp_269 dimension resource and dims the screen behind the
            // dialog to 0.5.
            setLayoutRes(R.layout.dialog_share_wechat_moment)
                    .setWidthDimen(R.dimen.dp_269)
                    .setDimAmount(0.5f)
                    .setGravity(Gravity.CENTER);
        }

        @Override
        public ShareWechatMomentDialog build() {
            return newInstance(this);
        }
    }
}
