/*
 * Builds a bottom share dialog for a discovery item. A Builder carries the user level, commission
 * text, copyable secret and the goods' title, name, image and share URL. Builder.build puts itself
 * into the arguments bundle through newInstance. convertView reads the builder back through the
 * inherited mBuilder field, binds the views and sets the VIP row from the level. The WeChat and
 * Moments buttons both go through shareUrlRequest, which fills a OnekeyShare from the builder and
 * dismisses; the secret button copies to the clipboard and leaves the dialog open.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syvidex.store.R;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.WechatLogin;
import com.mob.MobSDK;

public class DiscoveryShareDialog extends BaseDialog {

    /**
     * ButterKnife assigns these in convertView, so they are null before the view has been
     * converted.
     */
    @BindView(R.id.ll_vip)
    LinearLayout mLLVip;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Private, so dialogs are only made through Builder.build; because the builder is stored with
     * putSerializable under key_builder, Builder has to be Serializable.
     */
    private static DiscoveryShareDialog newInstance(Builder builder) {
        DiscoveryShareDialog dialog = new DiscoveryShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        // The cast expects the inherited mBuilder to be a DiscoveryShareDialog.Builder; any other
        // builder type throws ClassCastException here.
        Builder mBuilder=(Builder)this.mBuilder;
        // Levels above 1 hide the VIP row and give the bottom panel its own background; level 1 or
        // lower shows the row with the commission text. For example, level 2 hides the row and
        // level 1 shows it.
        if (mBuilder.level>1){
            mLLVip.setVisibility(View.GONE);
            mLlBottom.setBackgroundResource(R.drawable.dialog_discovery_share_bottom_bg);
        }else {
            mLLVip.setVisibility(View.VISIBLE);
            mTvVipPrice.setText(mBuilder.commission);
        }
    }

    @OnClick(R.id.ll_to)
    void onToClick() {
        WomanZoneActivity.start(requireContext());
        dismiss();
    }

    @OnClick(R.id.ll_wechat)
    void onWechatClick(){
        shareUrlRequest(true);
    }

    /**
     * When isWechat is true, the share goes to a WeChat chat with goodsTitle as the title and
     * goodsName as the text; when false, it goes to Moments and goodsName is used for both. A
     * detached fragment with a null context returns without sharing or dismissing.
     */
    private void shareUrlRequest(boolean isWechat) {
        if (getContext()==null){
            return;
        }
        if (!WechatLogin.isWechatExist()) {
            ToastUtils.showShortToast("未安装微信或微信版本过低！");
        }

        String shareTitle=((Builder) this.mBuilder).goodsTitle;
        String shareContent=((Builder) this.mBuilder).goodsName;
        String sharePicUrl=((Builder) this.mBuilder).goodsImage;
        String shareUrl=((Builder) this.mBuilder).shareUrl;

        OnekeyShare oks = new OnekeyShare();
        if (isWechat) {
            oks.setPlatform(Wechat.NAME);
            oks.setTitle(shareTitle);
            oks.setText(shareContent);
        } else {
            oks.setPlatform(WechatMoments.NAME);
            oks.setTitle(shareContent);
            oks.setText(shareContent);
        }
        oks.setImageUrl(sharePicUrl);
        oks.setUrl(shareUrl);
        // The share UI is opened with the MobSDK context rather than the fragment's, and the
        // dialog dismisses right after the hand-off.
        oks.show(MobSDK.getContext());
        dismiss();
    }

    @OnClick(R.id.ll_timeline)
    void onTimelineClick(){
        shareUrlRequest(false);
    }

    @OnClick(R.id.ll_secret)
    void onSecretClick(){
        Context context = getContext();
        if (context == null) return;
        // Copies the builder's secret unchanged; unlike the share buttons this does not dismiss,
        // so the user can still share afterwards.
        ClipboardUtils.copyToClipboard(context, ((Builder) this.mBuilder).secret);
        ToastUtils.showShortDefaultSuccessImageToast("复制成功");
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick(){
        dismiss();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private int level;
        private String commission;
        private String secret;
        private String shareUrl;
        private String findId;
        private String goodsId;
        private String goodsTitle;
        private String goodsName;
        private String goodsImage;

        /**
         * Every builder starts with the share layout, anchored to the bottom with the bottom slide
         * animation.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_discovery_share)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setCommission(String commission) {
            this.commission = commission;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setFindId(String findId) {
            this.findId = findId;
            return this;
        }

        public Builder setGoodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Builder setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
            return this;
        }

        public Builder setGoodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public Builder setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
            return this;
        }

        @Override
        public DiscoveryShareDialog build() {
            return newInstance(this);
        }
    }
}
