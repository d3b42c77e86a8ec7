/*
 * Shows a small popup menu in the top-end corner with four entries and an unread-count badge, and
 * reports the tapped entry to the hosting activity. convertView binds the views through
 * ButterKnife, then sets the badge from the builder's message string. Each click handler passes a
 * fixed position to notifyListener, which calls the activity if it implements
 * OnMoreItemClickListener and then dismisses. The Builder fixes the layout, size, offsets and
 * gravity, and sets no dimming behind the popup.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

public class ShopMoreDialog extends BaseDialog {

    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum;

    /**
     * Implemented by the host activity; position is 0 for message, 1 for home, 2 for personal and
     * 3 for feedback, as set by the click handlers.
     */
    public interface OnMoreItemClickListener {
        void onItemClick(int position);
    }


    /**
     * The builder is stored as a Serializable in the fragment arguments under "key_builder" rather
     * than in a constructor.
     */
    private static ShopMoreDialog newInstance(Builder builder) {
        ShopMoreDialog fragment = new ShopMoreDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        // Binding must happen before the badge code below, which reads mTvMessageNum.
        ButterKnife.bind(this, view);
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (TextUtils.isEmpty(mBuilder.message)) {
            mTvMessageNum.setVisibility(View.INVISIBLE);
        } else {
            // A non-empty message must be a decimal integer, or parseInt throws
            // NumberFormatException. For example, "150" is over 99 and shows "99", "7" shows "7",
            // and "0" hides the badge.
            int messageNum = Integer.parseInt(mBuilder.message);
            if (messageNum == 0) {
                mTvMessageNum.setVisibility(View.INVISIBLE);
            } else {
                if (messageNum > 99) {
                    mTvMessageNum.setText("99");
                } else {
                    mTvMessageNum.setText(mBuilder.message);
                }
                mTvMessageNum.setVisibility(View.VISIBLE);
            }

        }


    }

    @OnClick(R.id.ll_message)
    void onMessageClick() {
        notifyListener(0);
    }

    @OnClick(R.id.ll_home)
    void onHomeClick() {
        notifyListener(1);
    }

    @OnClick(R.id.ll_personal)
    void onPersonalClick() {
        notifyListener(2);
    }

    @OnClick(R.id.ll_feedback)
    void onFeedbackClick() {
        notifyListener(3);
    }

    /**
     * The dialog is dismissed even when the activity does not implement the listener, so the tap
     * is then lost.
     */
    private void notifyListener(int position) {
        if (getActivity() != null && getActivity() instanceof OnMoreItemClickListener) {
            ((OnMoreItemClickListener) getActivity()).onItemClick(position);
        }
        dismiss();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder() {
            // With a dim amount of 0 the screen behind stays undimmed; the X and Y offsets move
            // the popup away from the top-end corner set by the gravity.
            setLayoutRes(R.layout.dialog_shop_more_dialog)
                    .setWidthDimen(R.dimen.dp_142)
                    .setHeightDimen(R.dimen.dp_170)
                    .setOffsetXDimen(R.dimen.dp_5)
                    .setOffsetYDimen(R.dimen.dp_26)
                    .setDimAmount(0f)
                    .setGravity(Gravity.TOP | Gravity.END);
        }

        @Override
        public ShopMoreDialog build() {
            return ShopMoreDialog.newInstance(this);
        }

        public ShopMoreDialog.Builder setOnMoreItemClickListener(OnMoreItemClickListener itemClickListener){
            return this;
        }
    }
}
