/*
 * Lets the user choose between two sex options in a bottom dialog. Builder.setSex supplies the
 * current value, and convertView shows a check image next to that option only. Tapping the other
 * option reports its code to the host activity or, failing that, the parent fragment through
 * OnDialogItemSelectListener, then dismisses. Tapping the option already selected does nothing.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

public class SexSelectDialog extends BaseDialog {
    /**
     * Codes passed to the listener and compared with the builder's current sex value.
     */
    private static final String SEX_MAN = "1";
    private static final String SEX_WOMAN = "2";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_man_select)
    ImageView mIvMan;
    @BindView(R.id.iv_woman_select)
    ImageView mIvWoman;

    private static SexSelectDialog newInstance(Builder builder) {
        SexSelectDialog dialog = new SexSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);
        Builder mBuilder = (Builder) this.mBuilder;
        mTvTitle.setText(mBuilder.title);
        // Anything other than the two codes, including the builder default "", leaves both check
        // images invisible, and either tap then counts as a change.
        mIvMan.setVisibility(SEX_MAN.equals(mBuilder.sex) ? View.VISIBLE : View.INVISIBLE);
        mIvWoman.setVisibility(SEX_WOMAN.equals(mBuilder.sex) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.ll_man)
    void onManClick() {
        // The activity is tried first, so when both the activity and the parent fragment implement
        // the listener only the activity is told. If neither does, the dialog still dismisses.
        if (!SEX_MAN.equals(((Builder) mBuilder).sex)) {
            if (getActivity() != null && getActivity() instanceof OnDialogItemSelectListener) {
                ((OnDialogItemSelectListener) getActivity()).onItemSelect(SEX_MAN);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogItemSelectListener) {
                ((OnDialogItemSelectListener) getParentFragment()).onItemSelect(SEX_MAN);
            }
            dismiss();
        }
    }

    @OnClick(R.id.ll_woman)
    void onWomanClick() {
        if (!SEX_WOMAN.equals(((Builder) mBuilder).sex)) {
            if (getActivity() != null && getActivity() instanceof OnDialogItemSelectListener) {
                ((OnDialogItemSelectListener) getActivity()).onItemSelect(SEX_WOMAN);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogItemSelectListener) {
                ((OnDialogItemSelectListener) getParentFragment()).onItemSelect(SEX_WOMAN);
            }
            dismiss();
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Receives "1" or "2" when the user picks a sex different from the current one.
     */
    public interface OnDialogItemSelectListener {
        void onItemSelect(String sex);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Defaults to empty, so no option starts checked.
         */
        String sex = "";

        /**
         * Sets up the bottom-gravity layout, a fixed title, a 0.5 dim and the slide animation; a
         * later setTitle call on the builder can override the title.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_sex_select)
                    .setGravity(Gravity.BOTTOM)
                    .setTitle("选择性别")
                    .setDimAmount(0.5f)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public Builder setOnDialogItemSelectListener(OnDialogItemSelectListener listener) {
            return this;
        }

        @Override
        public SexSelectDialog build() {
            return SexSelectDialog.newInstance(this);
        }
    }
}
