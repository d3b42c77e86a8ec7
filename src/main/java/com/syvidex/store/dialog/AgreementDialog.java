/*
 * Presents a titled, scrollable message with a single confirm button, configured through a
 * Parcelable builder. convertView fills the bound views from the builder's title, message and
 * rightText. A click on the right button reaches onTvRightClick through the binding class and is
 * forwarded to onRightClick from BaseDialog2.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class AgreementDialog extends BaseDialog2 {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.btn_right)
    RoundTextView btnRight;

    private static AgreementDialog newInstance(Builder builder) {
        AgreementDialog dialog = new AgreementDialog();
        Bundle arguments = new Bundle();
        // The builder is stored as a Parcelable to match BaseDialog2.Builder, under a different
        // key from the one the Serializable dialogs use.
        arguments.putParcelable("key_builder2", builder);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void convertView(View inflate) {
        ButterKnife.bind(this, inflate);
        // The cast from the base builder type is needed to reach title, message and rightText.
        AgreementDialog.Builder builder = (AgreementDialog.Builder) mBuilder;
        textTitle.setText(builder.title);
        textContent.setText(builder.message);
        // Lets a message longer than the view scroll inside the TextView instead of being cut off.
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnRight.setTvText(builder.rightText);
    }


    @OnClick(R.id.btn_right)
    void onTvRightClick() {
        onRightClick();
    }


    @Override
    public void showDialog(FragmentManager manager) {
        // This override only delegates, so showing behaves exactly as in BaseDialog2.
        super.showDialog(manager);
    }

    public static class Builder extends BaseDialog2.Builder<Builder> {

        public Builder() {
            super();
            setLayoutRes(R.layout.dialog_agreement)
                    .setDimAmount(0.5f)
                    .setWidth(288);
        }

        /**
         * Reads only the base fields through BaseDialog2.Builder's parcel constructor; this
         * subclass adds no fields of its own.
         */
        protected Builder(Parcel in) {
            super(in);
        }

        /**
         * This is an alias for setTitle, so the text ends up in the title view, not the message
         * view.
         */
        public Builder setText(String text) {
            return setTitle(text);
        }

        @Override
        public AgreementDialog build() {
            return AgreementDialog.newInstance(this);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes nothing beyond the base fields, mirroring the parcel constructor, which reads
            // nothing extra.
            super.writeToParcel(dest, flags);
        }

        /**
         * The builder can only be read back from a Parcel through this creator, which rebuilds it
         * with the Parcel constructor.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
