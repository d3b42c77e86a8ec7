/*
 * Shows a bottom sheet of four share targets plus cancel; each target button reports its fixed
 * position to the host and closes the dialog. Unlike the other dialogs in this package, it asks
 * the parent fragment before the activity.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.syvidex.store.R;

import java.io.Serializable;

public class InviteShareDialog extends BaseDialog {

    public interface OnDialogClickListener {
        void onItemClick(int position);
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {
            this.setLayoutRes(R.layout.dialog_invite_share).setGravity(Gravity.BOTTOM)
                    .setCancelable(false)
                    .setDimAmount(0.7f)
                    .setCanceledOnTouchOutside(false);
        }

        public Builder setOnClickItemListener(OnDialogClickListener listener) {
            return this;
        }

        @Override
        public InviteShareDialog build() {
            return newInstance(this);
        }
    }

    private static InviteShareDialog newInstance(Builder builder) {
        InviteShareDialog dialog = new InviteShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        InviteShareDialog.Builder builder = (Builder) mBuilder;
        // Positions are fixed per button: btn_wechat sends 0, btn_friends 1, btn_addressbook 2 and
        // btn_scan 3, so a listener that receives 2 was triggered by btn_addressbook.
        view.findViewById(R.id.btn_wechat).setOnClickListener(v -> {
            // Only one host receives the call: the parent fragment if it is a listener, otherwise
            // the activity.
            if (getParentFragment() != null && getParentFragment() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getParentFragment()).onItemClick(0);
            } else if (getActivity() != null && getActivity() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getActivity()).onItemClick(0);
            }
            // The dialog closes whether or not any host implements the listener.
            dismiss();
        });

        view.findViewById(R.id.btn_friends).setOnClickListener(v -> {
            if (getParentFragment() != null && getParentFragment() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getParentFragment()).onItemClick(1);
            } else if (getActivity() != null && getActivity() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getActivity()).onItemClick(1);
            }
            dismiss();
        });
        view.findViewById(R.id.btn_addressbook).setOnClickListener(v -> {
            if (getParentFragment() != null && getParentFragment() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getParentFragment()).onItemClick(2);
            } else if (getActivity() != null && getActivity() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getActivity()).onItemClick(2);
            }
            dismiss();
        });
        view.findViewById(R.id.btn_scan).setOnClickListener(v -> {
            if (getParentFragment() != null && getParentFragment() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getParentFragment()).onItemClick(3);
            } else if (getActivity() != null && getActivity() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getActivity()).onItemClick(3);
            }
            dismiss();
        });
        // Cancel reports nothing to a listener; it goes through onLeftClick from BaseDialog.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> onLeftClick());
    }
}
