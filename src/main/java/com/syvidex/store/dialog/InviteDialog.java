/*
 * Collects an invitation code, typed or scanned from a QR code, checks it with the server and,
 * once it resolves to a member, binds that member as the current user's inviter. mInviteId ties
 * the steps together: empty means no verified inviter, so the done button runs a check; non-empty
 * means the person card is showing and the same button binds. Any edit of the field resets it, so
 * a changed code must be checked again before binding. On a successful bind the host activity, or
 * else the parent fragment, is told and the dialog closes.
 */
package com.syvidex.store.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.utils.EditTextUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.zxing.CaptureActivity;

public class InviteDialog extends BaseDialog {

    public interface OnBindSuccessListener {
        void onBindSuccess();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder() {
            this.setLayoutRes(R.layout.dialog_invite)
                    .setDimAmount(0.5f)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setOnBindSuccessListener(OnBindSuccessListener listener) {
            return this;
        }

        @Override
        public InviteDialog build() {
            return newInstance(this);
        }
    }

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to pick out
     * the scanner's result.
     */
    private static final int REQUEST_CODE_QRCODE = 0x333;

    private static InviteDialog newInstance(Builder builder) {
        InviteDialog dialog = new InviteDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.ll_person)
    LinearLayout mLlPerson;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_done)
    RoundTextView mTvDone;

    /**
     * Member id returned by the last successful code check; null or empty before any check and
     * empty again after any edit.
     */
    private String mInviteId;

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        // The annotated fields and handlers in this class only work once this binding has run.
        ButterKnife.bind(this, view);
        EditTextUtils.setHintSize(mEt, 12, true);
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        // dismissAllowingStateLoss does not throw if the host state has already been saved.
        dismissAllowingStateLoss();
    }

    @OnTextChanged(R.id.et)
    void onTextChange(CharSequence s) {
        // Only emptiness is checked here, so a field of spaces still enables the button;
        // onDoneClick trims the text and shows the hint as a toast for that case.
        boolean clickable = s.length() > 0;
        mTvDone.setClickable(clickable);
        mTvDone.setBgResource(clickable ? R.mipmap.common_round_short_bg : R.drawable.dialog_invite_done_disable_bg);
        //修改输入后清除已识别的邀请人
        if (!TextUtils.isEmpty(mInviteId)) {
            mLlPerson.setVisibility(View.GONE);
            mInviteId = "";
        }
    }

    @OnClick(R.id.iv_scan)
    void onScanClick() {
        // The scanner is launched from the callback handed to requestRuntimePermission together
        // with the camera permission.
        requestRuntimePermission(Manifest.permission.CAMERA, () ->
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_CODE_QRCODE));
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        // Without a verified id the typed text is checked; with one, the inviter is bound.
        if (TextUtils.isEmpty(mInviteId)) {
            String text = mEt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShortToast(mEt.getHint());
            } else {
                checkCodeRequest(text);
            }
        } else {
            bindInvite();
        }
    }

    private void bindInvite() {
        // member_id is the stored uid of the user being bound and invite_mid the verified inviter;
        // only the success path is handled here.
        HttpManager.builder().loader(this).url("/tx_user.api.php")
                .dataUserKeyParam("act", "binding_invite_mid")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("invite_mid", mInviteId)
                .onSuccess(r -> {
                    ToastUtils.showShortToast(r.getString("msg"));
                    // The activity takes precedence and the parent fragment is asked only when the
                    // activity is not a listener; when neither is, the dialog still closes after
                    // the toast.
                    if (getActivity() != null && getActivity() instanceof OnBindSuccessListener) {
                        ((OnBindSuccessListener) getActivity()).onBindSuccess();
                    } else if (getParentFragment() != null && getParentFragment() instanceof OnBindSuccessListener) {
                        ((OnBindSuccessListener) getParentFragment()).onBindSuccess();
                    }
                    dismiss();
                }).post();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored.
        if (requestCode == REQUEST_CODE_QRCODE && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("key_result");
            parseResult(result);
        }
    }

    private void parseResult(String result) {
        Uri uri = Uri.parse(result);
        String t, d;
        // getQueryParameter throws UnsupportedOperationException on an opaque URI, so the
        // hierarchical check guards both reads.
        t = uri.isHierarchical() ? uri.getQueryParameter("t") : null;
        d = uri.isHierarchical() ? uri.getQueryParameter("d") : null;
        // Accepts only a scan whose t parameter is exactly "1" and whose d is non-empty: for a
        // scanned URI whose query is t=1&d=ABC, the field becomes "ABC", the cursor moves to its
        // end and "ABC" is sent for checking.
        if ("1".equals(t) && !TextUtils.isEmpty(d)) {
            // Cleared before setText so the text watcher finds nothing to reset, and the old
            // person card is hidden at once.
            mInviteId = "";
            mLlPerson.setVisibility(View.GONE);
            mEt.setText(d);
            mEt.setSelection(d.length());
            checkCodeRequest(d);
        } else {
            ToastUtils.showShortToast("未发现邀请码");
        }
    }

    private void checkCodeRequest(String inviteCode) {
        HttpManager.builder().loader(this).url("/user.api.php")
                .dataDeviceKeyParam("act", "check_invite_code")
                .dataDeviceKeyParam("invite_code", inviteCode)
                .onSuccess(r -> {
                    r = r.getJSONObject("data");
                    String inviteId, loginName, nickName, headImage, isVip, isAnchor;
                    inviteId = r.getString("member_id");
                    loginName = r.getString("login_name");
                    nickName = r.getString("nick_name");
                    headImage = r.getString("head_image");
                    isVip = r.getString("is_vip");
                    isAnchor = r.getString("is_anchor");
                    // An empty member_id hides the card and leaves mInviteId empty, as both
                    // callers start from an empty id, so the next done tap checks again instead of
                    // binding.
                    if (TextUtils.isEmpty(inviteId)) {
                        mLlPerson.setVisibility(View.GONE);
                    } else {
                        mInviteId = inviteId;
                        // Both caches are skipped, so the avatar is fetched again on every check;
                        // the default image covers loading and failure.
                        Glide.with(this).load(headImage).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.default_img51)
                                .error(R.drawable.default_img51)
                                .into(mIv);
                        // The nickname is shown when present, otherwise the login name.
                        mTvName.setText(TextUtils.isEmpty(nickName) ? loginName : nickName);
                        mTvLevel.setText(Utils.getPersonTagString(isVip, isAnchor));
                        mLlPerson.setVisibility(View.VISIBLE);
                    }
                }).post();
    }
}
