/*
 * Shows a bottom sheet of share and report options over an undimmed screen. Each option forwards
 * to the hosting activity if it implements OnLiveDetailOptionsClickListener, otherwise to the
 * parent fragment if that does, and then dismisses. With neither host listening, a tap only closes
 * the sheet. The dialog holds no data, so its Builder only fixes layout, gravity, dim and
 * animation.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;

public class LiveDetailOptionsDialog extends BaseDialog {

    private static LiveDetailOptionsDialog newInstance(Builder builder) {
        LiveDetailOptionsDialog fragment = new LiveDetailOptionsDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);

        // Binding attaches only the two click handlers; no view fields are bound.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ll_share)
    void onShareClick() {
        // The activity takes precedence; the parent fragment is tried only when the activity does
        // not implement the listener.
        if (getActivity() != null && getActivity() instanceof OnLiveDetailOptionsClickListener) {
            ((OnLiveDetailOptionsClickListener) getActivity()).onShareClick();
        } else if (getParentFragment() != null && getParentFragment() instanceof OnLiveDetailOptionsClickListener) {
            ((OnLiveDetailOptionsClickListener) getParentFragment()).onShareClick();
        }

        // Dismiss runs after the callback in every case, including when no host listens.
        dismiss();
    }

    @OnClick(R.id.ll_report)
    void onReportClick() {
        if (getActivity() != null && getActivity() instanceof OnLiveDetailOptionsClickListener) {
            ((OnLiveDetailOptionsClickListener) getActivity()).onReportClick();
        } else if (getParentFragment() != null && getParentFragment() instanceof OnLiveDetailOptionsClickListener) {
            ((OnLiveDetailOptionsClickListener) getParentFragment()).onReportClick();
        }

        dismiss();
    }

    public interface OnLiveDetailOptionsClickListener {
        /**
         * 分享点击
         */
        void onShareClick();

        /**
         * 举报点击
         */
        void onReportClick();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        public Builder() {
            // Bottom gravity, zero dim and the bottom in-out animation style.
            setLayoutRes(R.layout.dialog_live_detail_options)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.0f)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setOnLiveDetailOptionsClickListener(OnLiveDetailOptionsClickListener listener) {
            return this;
        }

        @Override
        public LiveDetailOptionsDialog build() {
            return LiveDetailOptionsDialog.newInstance(this);
        }
    }
}
