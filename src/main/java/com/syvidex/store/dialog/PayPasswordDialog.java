/*
 * Asks for a payment password below a price label and hands the finished entry to the host
 * activity. convertView binds the views, shows the price from the builder's title and listens for
 * the password grid to fill. A complete entry is forwarded, and then the dialog closes. The close
 * icon only dismisses.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.view.gridpass.GridPasswordView;

import java.io.Serializable;

public class PayPasswordDialog extends BaseDialog {

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.et_password)
    GridPasswordView mPasswordView;

    @Override
    protected void convertView(View view) {
        // Must run before the fields below are touched; it fills mTvPrice and mPasswordView and
        // wires the close icon.
        ButterKnife.bind(this, view);

        Builder mBuilder = (Builder) this.mBuilder;

        mTvPrice.setText("¥" + mBuilder.title);
        mPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListenerAdapter() {
            @Override
            public void onInputFinish(String psw) {
                // Delivers the password only when the host activity implements the listener; the
                // dialog closes either way.
                if (getActivity() != null && getActivity() instanceof OnDialogPasswordFinishListener) {
                    ((OnDialogPasswordFinishListener) getActivity()).onPasswordFinish(psw);
                }
                dismiss();
            }
        });
        // Posting waits until the view is attached, so the password grid can actually take focus.
        mPasswordView.post(() -> mPasswordView.forceInputViewGetFocus());
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    private static PayPasswordDialog newInstance(Builder builder) {
        PayPasswordDialog fragment = new PayPasswordDialog();
        Bundle bundle = new Bundle();
        // The builder rides in the fragment arguments, so it must stay Serializable.
        bundle.putSerializable("key_builder", builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class Builder extends BaseDialog.Builder<Builder>
            implements Serializable {

        public Builder() {
            // Centered card 270 wide with a half-dimmed background.
            setLayoutRes(R.layout.dialog_pay_password)
                    .setWidth(270)
                    .setDimAmount(0.5f);
        }

        public Builder setOnDialogPasswordFinishListener(OnDialogPasswordFinishListener listener) {
            return this;
        }

        /**
         * The price is kept as the builder's title, which convertView shows after "¥".
         */
        public Builder setPrice(String price) {
            return setTitle(price);
        }

        @Override
        public PayPasswordDialog build() {
            return PayPasswordDialog.newInstance(this);
        }
    }

    public interface OnDialogPasswordFinishListener {
        void onPasswordFinish(String password);
    }
}
