/*
 * Shows a dimmed sheet anchored to the bottom, with a title and an optional tip, configured
 * through a serializable Builder that newInstance stores in the arguments. convertView fills the
 * title and sets the tip area's visibility and icon from the message and showErrorIcon. It also
 * wires the close image to dismiss.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvidex.store.R;
import com.syvidex.store.utils.TextViewTools;

import java.io.Serializable;

public class FreightDialog extends BaseDialog {

    private static FreightDialog newInstance(Builder builder) {
        FreightDialog freightDialog = new FreightDialog();

        Bundle bundle = new Bundle();

        bundle.putSerializable("key_builder", builder);

        freightDialog.setArguments(bundle);

        return freightDialog;
    }

    @Override
    protected void convertView(View view) {
        Builder builder = (Builder) mBuilder;
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTip = view.findViewById(R.id.tv_tip);

        tvTitle.setText(builder.title);

        // TextUtils.isEmpty treats null and empty the same. INVISIBLE keeps the tip area's space
        // in the layout, so the sheet's height does not change when there is no message.
        if (TextUtils.isEmpty(builder.message)) {
            view.findViewById(R.id.fl_tip).setVisibility(View.INVISIBLE);

        } else {
            view.findViewById(R.id.fl_tip).setVisibility(View.VISIBLE);
            // With the icon shown, the message is styled through TextViewTools.getSpannableString
            // with the argument 18. The other branch hides the icon with GONE, so it takes no
            // space, and sets the message as plain text.
            if (builder.showErrorIcon) {

                view.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
                tvTip.setText(TextViewTools.getSpannableString(getContext(), 18, builder.message));
            } else {

                view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
                tvTip.setText(builder.message);
            }
        }

        view.findViewById(R.id.img_closed).setOnClickListener(
                v -> dismiss());
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * Defaults to false, so the message shows as plain text without the icon unless
         * setShowErrorIcon(true) is called.
         */
        boolean showErrorIcon = false;


        public Builder() {
            setLayoutRes(R.layout.dialog_mall_freght)
                    .setDimAmount(0.5f)
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
            ;
            // Places the dialog at the bottom of the window, matching the bottom in-out animation
            // set above.
            setGravity(Gravity.BOTTOM);

        }


        public Builder setShowErrorIcon(boolean showErrorIcon) {
            this.showErrorIcon = showErrorIcon;
            return this;
        }

        @Override
        public FreightDialog build() {
            return newInstance(this);
        }
    }


}
