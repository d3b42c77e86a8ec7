/*
 * Shows a scrollable explanation text and reports a Done tap to the dialog's host. Builder carries
 * the text. build() stores the whole Builder in the fragment arguments under "key_builder", and
 * convertView reads it back through mBuilder to fill tv_desc. The Done callback reaches a host
 * only if the activity or the parent fragment implements OnDoneClickListener. The activity is
 * checked first.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

import java.io.Serializable;

public class StreamGoodsRelativeDialog extends BaseDialog {
    @BindView(R.id.tv_desc)
    ETextView mTvDesc;

    /**
     * Builder is Serializable, so it can ride in the arguments Bundle and be restored when the
     * fragment is recreated.
     */
    private static StreamGoodsRelativeDialog newInstance(Builder builder) {
        StreamGoodsRelativeDialog dialog = new StreamGoodsRelativeDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        // The cast assumes mBuilder is this class's Builder, as it is when the dialog comes from
        // Builder.build().
        String relevanceExplain = ((Builder)mBuilder).relevanceExplain;
        // 设置可滚动
        mTvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvDesc.setCustomText(relevanceExplain);
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        // Only one host is told. If the activity implements the interface, the parent fragment is
        // never asked.
        if (getActivity() != null && getActivity() instanceof OnDoneClickListener) {
            ((OnDoneClickListener) getActivity()).onDoneClick();
        } else if (getParentFragment() != null && getParentFragment() instanceof OnDoneClickListener) {
            ((OnDoneClickListener) getParentFragment()).onDoneClick();
        }
        // Runs whether or not any listener was found, so the dialog always closes on Done.
        dismiss();
    }

    public interface OnDoneClickListener {
        void onDoneClick();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        String relevanceExplain;

        public Builder() {
            // Defaults: 50% dimming behind the dialog, no dismissal on an outside touch, and a
            // width taken from dp_269.
            setLayoutRes(R.layout.dialog_stream_goods_relative)
                    .setDimAmount(0.5f)
                    .setCanceledOnTouchOutside(false)
                    .setWidthDimen(R.dimen.dp_269)
            ;
        }

        public Builder setOnDoneClickListener(OnDoneClickListener onDoneClickListener) {
            return this;
        }

        public Builder setRelevanceExplain(String relevanceExplain) {
            this.relevanceExplain = relevanceExplain;
            return this;
        }

        @Override
        public StreamGoodsRelativeDialog build() {
            return StreamGoodsRelativeDialog.newInstance(this);
        }
    }
}
