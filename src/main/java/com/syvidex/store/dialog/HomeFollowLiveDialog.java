/*
 * Shows a card for a followed live stream, with both cancel flags off: cover image, title and a
 * state badge, plus enter and close actions. The Follow set on the Builder feeds convertView,
 * which binds the views, loads the cover through Glide and picks the badge from the status string.
 * The enter and close taps go to the base dialog's right-click and left-click handling.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.Follow;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.LiveStateView;

import java.io.Serializable;

public class HomeFollowLiveDialog extends BaseDialog {

    private static HomeFollowLiveDialog newInstance(Builder builder) {
        HomeFollowLiveDialog homeFollowLiveDialog = new HomeFollowLiveDialog();

        Bundle bundle = new Bundle();

        bundle.putSerializable("key_builder", builder);

        homeFollowLiveDialog.setArguments(bundle);

        return homeFollowLiveDialog;
    }

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    ETextView mTvName;
    @BindView(R.id.view_live_state)
    LiveStateView mLiveStateView;

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);

        Builder builder = (Builder) mBuilder;

        Context context = getContext();
        // If the fragment has no context, the cover, title and badge are all left unset.
        if (context == null) {
            return;
        }

        Follow follow = builder.follow;
        Glide.with(context).load(follow.getCover())
                .placeholder(R.drawable.default_img165).error(R.drawable.default_img165)
                .into(mIv);
        mTvName.setCustomText(follow.getTitle());
        String status = follow.getStatus();
        // The string comparisons are null-safe. Status "1" shows a live badge with the viewer
        // count, "2" a playback badge with the same count, and "3" a herald badge without a count.
        // A null or any other value leaves the badge as the layout defines it.
        if ("1".equals(status)) {
            mLiveStateView.setLiveState(follow.getSeeNum());
        } else if ("2".equals(status)) {
            mLiveStateView.setPlayback(follow.getSeeNum());
        } else if ("3".equals(status)) {
            mLiveStateView.setHerald();
        }

    }

    @OnClick(R.id.tv_enter)
    void onEnterClick() {
        onRightClick();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        onLeftClick();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * Source of the cover, title, status and viewer count. It must be set before the dialog is
         * shown, since convertView uses it without a null check.
         */
        Follow follow;

        public Builder() {
            setLayoutRes(R.layout.dialog_home_follow_live)
                    .setWidthDimen(R.dimen.dp_268)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
            ;
            setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setFollowLive(Follow follow) {
            this.follow = follow;
            return this;
        }

        @Override
        public HomeFollowLiveDialog build() {
            return newInstance(this);
        }
    }


}
