/*
 * Dialog shown after a discovery image or video is saved, offering to share its text to WeChat.
 * The Builder's image flag picks the title and the friend action, and secret is shown as
 * scrollable text. Both share paths copy the shown text to the clipboard and open a OnekeyShare
 * panel for the chosen WeChat platform. The friend action for a video only opens the WeChat app.
 * ButterKnife attaches the views and click handlers in convertView, so the handlers can fire only
 * after that.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syvidex.store.R;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.syvidex.store.view.ETextView;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class DiscoveryDownloadSuccessDialog extends BaseDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        boolean image;
        /**
         * Defaults to empty, so setCustomText gets a non-null string when setSecret is never
         * called.
         */
        String secret = "";

        public Builder() {
            setLayoutRes(R.layout.dialog_discovery_download_success)
                    .setDimAmount(0.5f)
                    .setCanceledOnTouchOutside(false)
                    .setWidthDimen(R.dimen.dp_269);
        }


        public DiscoveryDownloadSuccessDialog.Builder setImage(boolean image) {
            this.image = image;
            return this;
        }

        public DiscoveryDownloadSuccessDialog.Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        @Override
        public DiscoveryDownloadSuccessDialog build() {
            return DiscoveryDownloadSuccessDialog.newInstance(this);
        }
    }

    private static DiscoveryDownloadSuccessDialog newInstance(Builder builder) {
        DiscoveryDownloadSuccessDialog dialog = new DiscoveryDownloadSuccessDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    ETextView mTvContent;

    @Override
    protected void convertView(View v) {
        super.convertView(v);
        // Binding happens here, after super.convertView, so mTvTitle and mTvContent are set before
        // they are used below.
        ButterKnife.bind(this, v);
        Builder builder = (Builder)mBuilder;

        int titleRes = builder.image ?  R.string.dialog_discovery_download_image_success_title : R.string.dialog_discovery_download_video_success_title;
        mTvTitle.setText(titleRes);
        // Lets long text scroll inside the fixed-width dialog.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvContent.setCustomText(builder.secret);
    }

    @OnClick(R.id.ll_timeline)
    void onTimelineClick() {
        Context context = getContext();
        // getContext returns null once the fragment is detached, so a late click does nothing.
        if (null == context) {
            return;
        }
        share(context, WechatMoments.NAME);
    }

    @OnClick(R.id.tv_friend)
    void onFriendClick() {
        Context context = getContext();
        if (null == context) {
            return;
        }
        DiscoveryDownloadSuccessDialog.Builder builder = (DiscoveryDownloadSuccessDialog.Builder) mBuilder;
        // Images go through the share panel to WeChat friends. For a video, nothing is copied or
        // shared: WeChat is opened if installed, otherwise a toast says it is missing or too old.
        if (builder.image) {
            share(context, Wechat.NAME);
        } else {
            if (WechatLogin.isWechatExist()) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "");
                api.openWXApp();
                dismiss();
            } else {
                ToastUtils.showShortToast("未安装微信或微信版本过低！");
            }
        }

    }

    private void share(Context context, String net) {
        if (WechatLogin.isWechatExist()) {
            // Shares the text as displayed in mTvContent rather than builder.secret. The text is
            // copied to the clipboard first, then used as both title and body, and the dialog is
            // dismissed after the panel is shown.
            String secret = mTvContent.getText().toString();
            ClipboardUtils.copyToClipboard(context, secret);
            ToastUtils.showShortToast("文案已复制");
            OnekeyShare onekeyShare = new OnekeyShare();
            onekeyShare.setPlatform(net);
            onekeyShare.setTitle(secret);
            onekeyShare.setText(secret);
            onekeyShare.show(MobSDK.getContext());
            dismiss();
        } else {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }
    }

    /**
     * Close only dismisses; nothing is shared.
     */
    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }
}
