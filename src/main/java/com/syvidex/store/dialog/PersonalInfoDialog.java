/*
 * Shows a user's profile card built from the PersonalInfo carried by the Builder. Builder.build
 * stores the Builder in the fragment arguments, and convertView casts mBuilder back to read it.
 * convertView then fills the avatar, name, description, tags, invite id and WeChat, and caches the
 * id, invite id, WeChat and follow flag in fields that the click handlers read later. Tapping the
 * follow row posts an add or cancel request to /live.api.php. Only when that request succeeds does
 * the handler flip mFollow and notify the host activity, or else the parent fragment, through
 * OnFollowChangeListener. The mute and kick rows reach the host the same way through
 * OnAudienceOptionsClickListener, and nothing happens if neither host implements it.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.PersonalInfo;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;

/**
 * 用户信息详情
 */
public class PersonalInfoDialog extends BaseDialog {

    /**
     * These views stay null until ButterKnife.bind in convertView fills them, so the setters and
     * handlers below must not run earlier.
     */
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_tags)
    TextView mTvTags;
    @BindView(R.id.ll_sub)
    LinearLayout mLlSub;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.ll_follow)
    LinearLayout mLlFollow;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.ll_options)
    LinearLayout mLlOptions;


    /**
     * Id of the user shown; it is sent as fav_member_id and passed to both listener interfaces.
     */
    private String mId;
    /**
     * Copied by the invite and WeChat handlers; a null or empty value makes the tap do nothing.
     */
    private String mInvite;
    private String mWechat;
    /**
     * Current follow state; it changes only after a follow or unfollow request succeeds.
     */
    private boolean mFollow;

    /**
     * Only reached from Builder.build; the Builder goes into the arguments as a Serializable under
     * "key_builder".
     */
    private static PersonalInfoDialog newInstance(Builder builder) {
        PersonalInfoDialog dialog = new PersonalInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        // With no attached activity the card is left empty, so mId, mInvite and mWechat stay null
        // and the copy handlers ignore taps.
        if (getActivity() == null) {
            return;
        }

        Builder builder = (Builder) mBuilder;
        // A Builder built without setPersonalInfo leaves this null, and the next line then throws
        // NullPointerException.
        PersonalInfo info = builder.personalInfo;
        mId = info.getId();

        Glide.with(this).load(info
                .getImage()).placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51).into(mIv);
        mTvName.setText(info.getName());
        // The format arguments go in the order city, distance, fans, which must match the
        // placeholders in the string resource.
        mTvDesc.setText(Utils.getString(R.string.dialog_personal_info_desc, info.getCity(), info.getDistance(), info.getFans()));
        mTvTags.setText(Utils.getPersonTagString(info.getLevel(), info.getAnchor()));

        mInvite = info.getInviteId();
        mTvInvite.setText(info.getInviteId());
        mWechat = info.getWechat();
        // Shows "无" for a null or empty WeChat, while mWechat keeps the empty value so the copy
        // handler still skips it.
        mTvWechat.setText(TextUtils.isEmpty(mWechat) ? "无" : mWechat);

        if (builder.showInviteAndWechat) {
            mLlSub.setVisibility(View.VISIBLE);
        } else {
            mLlSub.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts as followed; null, "0" or any other value shows the
        // follow button. false keeps the initial state from being reported to listeners.
        mFollow = "1".equals(info.getFollow());
        setFollow(mFollow, false);

        String manage = builder.manage;
        // A manage value that is null or not "1" hides the mute and kick options.
        mLlOptions.setVisibility("1".equals(manage) ? View.VISIBLE : View.GONE);
    }

    /**
     * Selected state styles the row and the icon hides when followed. changeListener is true only
     * from the request callbacks. The activity is checked first, so if both hosts implement the
     * interface, only the activity hears the change.
     */
    private void setFollow(boolean isFollow, boolean changeListener) {
        if (isFollow) {
            mLlFollow.setSelected(true);
            mIvFollow.setVisibility(View.GONE);
            mTvFollow.setText(R.string.dialog_personal_info_followed);
        } else {
            mLlFollow.setSelected(false);
            mIvFollow.setVisibility(View.VISIBLE);
            mTvFollow.setText(R.string.dialog_personal_info_follow);
        }

        if (changeListener) {
            if (getActivity() != null && getActivity() instanceof OnFollowChangeListener) {
                ((OnFollowChangeListener) getActivity()).onFollowChange(mId, isFollow);
            } else if (getParentFragment() != null && getParentFragment() instanceof OnFollowChangeListener) {
                ((OnFollowChangeListener) getParentFragment()).onFollowChange(mId, isFollow);
            }
        }
    }

    @OnClick(R.id.ll_invite)
    void onInviteClick() {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(mInvite)) {
            ClipboardUtils.copyToClipboard(context, mInvite);
            ToastUtils.showShortToast("复制成功");
        }
    }

    @OnClick(R.id.ll_wechat)
    void onWechatClick() {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(mWechat)) {
            ClipboardUtils.copyToClipboard(context, mWechat);
            ToastUtils.showShortToast("复制成功");
        }
    }

    @OnClick(R.id.ll_follow)
    void onFollowClick() {
        // mFollow picks the request: cancel_fav_member when following, add_fav_member otherwise.
        // member_id is the stored uid and fav_member_id is the shown user. A failed request leaves
        // both mFollow and the view unchanged.
        if (mFollow) {
            HttpManager.builder().loader(this).url("/live.api.php")
                    .dataUserKeyParam("act", "cancel_fav_member")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid()).dataUserKeyParam("fav_member_id", mId)
                    .onSuccess(object -> {
                        mFollow = false;
                        setFollow(mFollow, true);
                    }).post();
        } else {
            HttpManager.builder().loader(this).url("/live.api.php")
                    .dataUserKeyParam("act", "add_fav_member")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid()).dataUserKeyParam("fav_member_id", mId)
                    .onSuccess(object -> {
                        mFollow = true;
                        setFollow(mFollow, true);
                    }).post();
        }
    }

    /**
     * Sends action "5" with an empty prompt and confirm false; the activity takes precedence over
     * the parent fragment.
     */
    @OnClick(R.id.tv_shut_up)
    void onShutUpClick() {
        PersonalInfo info = ((Builder) mBuilder).personalInfo;
        if (getActivity() != null && getActivity() instanceof OnAudienceOptionsClickListener) {
            ((OnAudienceOptionsClickListener) getActivity()).onAudienceOptionsClick(info.getId(), "5", info.getName(), "", false);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnAudienceOptionsClickListener) {
            ((OnAudienceOptionsClickListener) getParentFragment()).onAudienceOptionsClick(info.getId(), "5", info.getName(), "", false);
        }
    }

    /**
     * Same as mute, but with action "6" and confirm true.
     */
    @OnClick(R.id.tv_kick_out)
    void onKickOutClick() {
        PersonalInfo info = ((Builder) mBuilder).personalInfo;
        if (getActivity() != null && getActivity() instanceof OnAudienceOptionsClickListener) {
            ((OnAudienceOptionsClickListener) getActivity()).onAudienceOptionsClick(info.getId(), "6", info.getName(), "", true);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnAudienceOptionsClickListener) {
            ((OnAudienceOptionsClickListener) getParentFragment()).onAudienceOptionsClick(info.getId(), "6", info.getName(), "", true);
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    public interface OnAudienceOptionsClickListener {
        void onAudienceOptionsClick(String aid, String action, String content, String prompt, boolean confirm);
    }

    public interface OnFollowChangeListener {
        void onFollowChange(String id, boolean follow);
    }

    /**
     * Defaults: dialog_personal_info layout, no cancel on outside touch, no background dim, width
     * dp_269.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder() {
            setLayoutRes(R.layout.dialog_personal_info)
                    .setCanceledOnTouchOutside(false).setDimAmount(0f).setWidthDimen(R.dimen.dp_269);
        }

        PersonalInfo personalInfo;
        /**
         * Defaults to true, so the invite and WeChat block shows unless it is switched off.
         */
        boolean showInviteAndWechat = true;
        String manage;

        public Builder setPersonalInfo(PersonalInfo personalInfo) {
            this.personalInfo = personalInfo;
            return this;
        }

        public Builder setShowInviteAndWechat(boolean showInviteAndWechat) {
            this.showInviteAndWechat = showInviteAndWechat;
            return this;
        }

        public Builder setOnAudienceOptionsClickListener(OnAudienceOptionsClickListener listener) {
            return this;
        }

        public Builder setOnFollowChangeListener(OnFollowChangeListener listener) {
            return this;
        }

        public Builder setManage(String manage) {
            this.manage = manage;
            return this;
        }

        @Override
        public PersonalInfoDialog build() {
            return PersonalInfoDialog.newInstance(this);
        }
    }
}
