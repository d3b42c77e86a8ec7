/*
 * Shows a title message with a right button and an optional left button, configured by a
 * Parcelable builder. newInstance places the builder in the fragment arguments. convertView binds
 * the views through ButterKnife, applies the title's text, color and optional bold style, and
 * reveals the left button and divider only when left text is set. Button clicks are routed to the
 * base dialog's right and left click handlers.
 */
package com.syvidex.store.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

/**
 * 提示的Dialog
 */

public class TipDialog extends BaseDialog2 {

    public final static int DIALOG_CALL = 999;

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.line)
    View line;

    public static class Builder extends BaseDialog2.Builder<TipDialog.Builder> {

        /**
         * Written as a single byte after the superclass fields; see writeToParcel.
         */
        boolean titleBlod = false;

        public Builder() {
            super();
            setLayoutRes(R.layout.dialog_tip)
                    .setDimAmount(0.5f)
                    .setWidth(270);
        }

        /**
         * Reads the superclass state first and then the byte, mirroring the write order; reading
         * in any other order would shift every field.
         */
        protected Builder(Parcel in) {
            super(in);
            this.titleBlod = in.readByte() != 0;
        }

        public Builder setTitleBlod(boolean titleBlod) {
            this.titleBlod = titleBlod;
            return this;
        }

        /**
         * Alias of setTitle, so the text ends up in the title view.
         */
        public Builder setText(String text) {
            return setTitle(text);
        }

        @Override
        public TipDialog build() {
            return TipDialog.newInstance(this);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (this.titleBlod ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild the builder from a Parcel when the
         * arguments are restored.
         */
        public static final Parcelable.Creator<TipDialog.Builder> CREATOR = new Parcelable.Creator<TipDialog.Builder>() {

            @Override
            public TipDialog.Builder createFromParcel(Parcel source) {
                return new TipDialog.Builder(source);
            }

            @Override
            public TipDialog.Builder[] newArray(int size) {
                return new TipDialog.Builder[size];
            }
        };

    }

    private static TipDialog newInstance(TipDialog.Builder builder) {
        TipDialog dialog = new TipDialog();
        Bundle args = new Bundle();
        args.putParcelable("key_builder2", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view2) {
        ButterKnife.bind(this, view2);

        Builder mBuilder = (Builder) this.mBuilder;
        if (mBuilder.titleBlod){
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        textTitle.setText(mBuilder.title);
        textTitle.setTextColor(mBuilder.titleTextColor);
        btnRight.setText(mBuilder.rightText);
        btnRight.setTextColor(mBuilder.rightTextColor);

        // With null or empty leftText, the left button and the divider keep whatever visibility
        // the layout defines.
        if (!TextUtils.isEmpty(mBuilder.leftText)) {
            btnLeft.setText(mBuilder.leftText);
            btnLeft.setTextColor(mBuilder.leftTextColor);
            btnLeft.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.btn_right)
    void onTvRightClick() {
        onRightClick();
    }

    @OnClick(R.id.btn_left)
    void onTvLeftClick() {
        onLeftClick();
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.showDialog(fragmentManager);
    }

}
