/*
 * Shows a closing prompt for a live session with an image and two choices whose wording depends on
 * whether the viewer already follows. A Builder carries the image URL and the follow flag. It is
 * stored as a Serializable argument under "key_builder" and read back through mBuilder when the
 * view is converted. The done and quit clicks report to the parent fragment only when it
 * implements OnDoneClickListener; otherwise each of those clicks just closes the dialog.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

import java.io.Serializable;

public class LiveCloseDialog extends BaseDialog {
    /**
     * Cast of mBuilder, set in convertView and read by onDoneClick to choose its branch.
     */
    private Builder builder;

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_done)
    RoundTextView mTvDone;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;

    /**
     * Private, so instances come only from Builder.build; the builder travels in the fragment
     * arguments, and being Serializable is what lets it go into the Bundle.
     */
    private static LiveCloseDialog newInstance(Builder builder) {
        LiveCloseDialog fragment = new LiveCloseDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);

        ButterKnife.bind(this, view);

        Context context = getContext();

        // A detached fragment has no context; returning here leaves the image, the texts and the
        // builder field unset.
        if (context == null) {
            return;
        }

        builder = (Builder) mBuilder;

        // The same default drawable shows while the image loads and when loading fails.
        Glide.with(context)
                .load(builder.image)
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIv);

        // Both branches fill the same three views, so the follow state changes only the texts, not
        // the layout.
        if (builder.follow) {
            mTvDesc.setText(R.string.dialog_live_close_normal_desc);
            mTvDone.setTvText(R.string.dialog_live_close_normal_quit);
            mTvQuit.setText(R.string.dialog_live_close_normal_done);
        } else {
            mTvDesc.setText(R.string.dialog_live_close_follow_desc);
            mTvDone.setTvText(R.string.dialog_live_close_follow_done);
            mTvQuit.setText(R.string.dialog_live_close_follow_quit);
        }
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        // With a listening parent, a follower just closes, while a non-follower triggers
        // followAndQuit with this dialog; that branch does not dismiss here, so the listener
        // decides when the dialog closes.
        if (getParentFragment() != null && getParentFragment() instanceof OnDoneClickListener) {
            if (builder.follow) {
                dismiss();
            } else {
                ((OnDoneClickListener) getParentFragment()).followAndQuit(this);
            }
        } else {
            // Without a listening parent fragment, done acts as a plain close.
            dismiss();
        }
    }

    @OnClick(R.id.tv_quit)
    void onQuitClick() {
        // quit is reported before dismiss, and dismiss runs whether or not a listener exists.
        if (getParentFragment() != null && getParentFragment() instanceof OnDoneClickListener) {
            ((OnDoneClickListener) getParentFragment()).quit();
        }

        dismiss();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Serializable so it can be stored in the arguments Bundle; its own fields (a String and a
     * boolean) serialize too.
     */
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        String image;
        /**
         * Defaults to false, which selects the follow_* texts and the followAndQuit path.
         */
        boolean follow = false;

        public Builder() {
            // Fixed layout, half-dimmed background and width dimension; callers set only the image
            // and the follow state.
            setLayoutRes(R.layout.dialog_live_close)
                    .setDimAmount(0.5f)
                    .setWidthDimen(R.dimen.dp_269);
        }

        public Builder setImage(String image) {
            this.image = image;

            return this;
        }

        public Builder setFollow(boolean follow) {
            this.follow = follow;

            return this;
        }

        public Builder setOnDoneClickListener(OnDoneClickListener listener) {
            return this;
        }

        @Override
        public LiveCloseDialog build() {
            return LiveCloseDialog.newInstance(this);
        }
    }

    /**
     * 点击了直播结束页面的下一步操作
     */
    public interface OnDoneClickListener {
        /**
         * 关注后退出
         *
         * @param dialog dialog
         */
        void followAndQuit(BaseDialog dialog);

        /**
         * 只退出
         */
        void quit();
    }
}
