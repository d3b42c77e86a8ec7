/*
 * Shows a bottom-anchored card with a live anchor's avatar, name and a follow button. A Builder
 * collects the image, name, anchor id and group id, and newInstance stores it in the fragment
 * arguments under "key_builder". convertView fills the views from that builder, and a tap on the
 * follow area posts a follow request. When the request succeeds, the button switches to its
 * followed look, the host activity or parent fragment is told through OnFollowChangeListener, and
 * the dialog closes.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;

import java.io.Serializable;

/**
 * 直播底部关注弹窗
 */

public class BottomFollowDialog extends BaseDialog {

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_follow)
    LinearLayout mLlFollow;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        String image;
        String anchorName;
        String anchorId;
        String groupId;

        public Builder() {
            // Sets no dimming of the backdrop (dim amount 0), a fixed width and height from
            // dimension resources, and an offset up from the bottom edge. The dialog animates in
            // and out from below.
            setLayoutRes(R.layout.dialog_live_bottom_follow)
                    .setWidthDimen(R.dimen.dp_340)
                    .setHeightDimen(R.dimen.dp_68)
                    .setOffsetYDimen(R.dimen.dp_10)
                    .setDimAmount(0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        /**
         * All four values are kept as given: image goes straight to Glide, anchorName to the name
         * view, and anchorId and groupId are sent unchanged in the follow request.
         */
        public Builder setData(String image, String anchorName, String anchorId, String groupId) {
            this.image = image;
            this.anchorName = anchorName;
            this.anchorId = anchorId;
            this.groupId = groupId;
            return this;
        }

        public Builder setOnFollowChangeListener(OnFollowChangeListener l) {
            return this;
        }

        @Override
        public BottomFollowDialog build() {
            return newInstance(this);
        }
    }

    private static BottomFollowDialog newInstance(Builder builder) {
        BottomFollowDialog dialog = new BottomFollowDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        Builder builder = (Builder) mBuilder;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The avatar and the name are filled only while the fragment is attached to an
            // activity. The placeholder shows while loading, and the same drawable is shown if the
            // load fails.
            Glide.with(activity).load(builder.image).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(mIv);
            mTvName.setText(builder.anchorName);
        }
    }

    @OnClick(R.id.ll_follow)
    void onFollowClick() {
        Builder builder = (Builder) mBuilder;
        // member_id is the current user's uid from SharedPreferencesUtils, and fav_member_id is
        // the anchor being followed. Only a success callback is registered here, so on failure
        // this code changes no view and does not dismiss.
        HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("act", "add_fav_member")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("fav_member_id", builder.anchorId)
                .dataUserKeyParam("group_id", builder.groupId)
                .onSuccess(result -> {
                    // Switches the button to its followed state: the icon is hidden, the text and
                    // colour change to the followed resources, and the container is marked
                    // selected.
                    mIvFollow.setVisibility(View.GONE);
                    mTvFollow.setText(R.string.dialog_live_bottom_follow_followed);
                    mTvFollow.setTextColor(Utils.getColor(R.color.dialog_live_bottom_follow_followed_text_color));
                    mLlFollow.setSelected(true);
                    // The activity is checked first, and the parent fragment only when the
                    // activity does not implement the listener, so at most one receiver gets
                    // (anchorId, true).
                    if (getActivity() != null && getActivity() instanceof OnFollowChangeListener) {
                        ((OnFollowChangeListener) getActivity()).onFollowChange(builder.anchorId, true);
                    } else if (getParentFragment() != null && getParentFragment() instanceof OnFollowChangeListener) {
                        ((OnFollowChangeListener) getParentFragment()).onFollowChange(builder.anchorId, true);
                    }
                    // Dismisses only after the views have been updated and the listener has been
                    // called.
                    dismiss();
                })
                .post();

    }

    /**
     * Implemented by the host activity or parent fragment to learn that the anchor with anchorId
     * was followed; this dialog only ever passes true.
     */
    public interface OnFollowChangeListener {
        void onFollowChange(String anchorId, boolean follow);
    }

}
