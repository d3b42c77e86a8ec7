/*
 * Shows a bottom-aligned, undimmed input bar for writing a comment, with the text field focused
 * and the soft keyboard raised once the view is ready. The Builder stores the hint and the button
 * text in BaseDialog's title and message fields, which travel in the argument bundle and are
 * applied in convertView. Pressing send hands non-empty text to the host activity or, failing
 * that, the parent fragment through OnDialogSendClickListener, then dismisses the dialog.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

import java.io.Serializable;

public class CommentSendDialog extends BaseDialog {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {
            setLayoutRes(R.layout.dialog_comment_send)
                    .setHeightDimen(R.dimen.dp_53)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.0F);
        }

        /**
         * Reuses the base title slot, which convertView shows as the input hint.
         */
        public Builder setHint(String s) {
            return setTitle(s);
        }

        /**
         * Reuses the base message slot, which convertView shows as the send button label rather
         * than as text in the input field.
         */
        public Builder setText(String s) {
            return setMessage(s);
        }

        @Override
        public CommentSendDialog build() {
            return CommentSendDialog.newInstance(this);
        }

        public Builder setOnDialogSendClickListener(OnDialogSendClickListener listener) {
            return this;
        }
    }

    public interface OnDialogSendClickListener {
        void onDialogSendClick(String content);
    }

    private static CommentSendDialog newInstance(Builder builder) {

        CommentSendDialog dialog = new CommentSendDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {

        ButterKnife.bind(this, view);

        Builder mBuilder = (Builder) this.mBuilder;
        String hint = mBuilder.title;
        // Empty or null values leave the layout's own hint and label in place.
        if (!TextUtils.isEmpty(hint)) {
            mEtContent.setHint(hint);
        }
        String text = mBuilder.message;
        if (!TextUtils.isEmpty(text)) {
            mTvSend.setText(text);
        }

        // Posting delays the focus and keyboard request until the view is attached. The context
        // check covers the dialog being detached before the runnable runs.
        mEtContent.post(() -> {
            mEtContent.requestFocus();
            Context context = getContext();
            if (context != null) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtContent, 0);
            }
        });
    }

    @OnClick(R.id.tv_send)
    void onTvSendClick() {
        // Empty input does nothing and keeps the dialog open. Only one receiver is notified, and
        // the activity takes precedence over the parent fragment. The field is cleared before the
        // callback. If neither host listens, the text is kept but the dialog still dismisses.
        String content = mEtContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            if (getActivity() != null && getActivity() instanceof OnDialogSendClickListener) {
                mEtContent.setText("");
                ((OnDialogSendClickListener) getActivity()).onDialogSendClick(content);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogSendClickListener) {
                mEtContent.setText("");
                ((OnDialogSendClickListener) getParentFragment()).onDialogSendClick(content);
            }
            dismiss();
        }
    }
}
