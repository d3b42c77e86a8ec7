/*
 * Bottom dialog for sharing to WeChat friends or WeChat Moments. Tapping a platform posts a
 * request for share content and dismisses the dialog at once. When the request succeeds, the
 * returned Share's title, text, image and link fill a OnekeyShare panel for the chosen platform,
 * so the share happens after the dialog is gone. The Builder only fixes layout and appearance and
 * is passed in the arguments, as in the other dialogs.
 */
package com.syvidex.store.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.syvidex.store.R
import com.syvidex.store.bean.womanzone.Share
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessBeanCallback
import com.syvidex.store.utils.SharedPreferencesUtils
import com.mob.MobSDK
import java.io.Serializable

class WomanZoneShareDialog : BaseDialog() {

    override fun convertView(view: View) {
        super.convertView(view)
        ButterKnife.bind(this, view)
    }

    @OnClick(R.id.mTvWechat)
    fun onWechatClick() {
        // The request is asynchronous, so the dismiss below runs before any share content arrives.
        shareRequest(Wechat.NAME)
        dismiss()
    }

    @OnClick(R.id.mTvTimeline)
    fun onTimelineClick() {
        shareRequest(WechatMoments.NAME)
        dismiss()
    }

    @OnClick(R.id.mTvCancel)
    fun onCancelClick() {
        dismiss()
    }

    /**
     * The request posts the act value and the current member id. The platform name is captured by
     * the callback, and only onSuccess is handled, so a failed request shares nothing.
     */
    private fun shareRequest(name: String) {
        HttpManager.builder()
            .loader(this)
            .url("/publishtext.api.php")
            .dataDeviceKeyParam("act", "experience_qrcode")
            .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
            .onSuccess(object : SuccessBeanCallback<Share>() {
                override fun onSuccess(bean: Share, message: String) {
                    share(name, bean)
                }
            })
            .post()
    }

    /**
     * show uses the MobSDK context rather than this dialog's, because the dialog has already been
     * dismissed when the success callback runs.
     */
    private fun share(name: String, share: Share) {
        OnekeyShare().apply {
            // Setting a platform sends the share straight to that platform rather than listing
            // every platform.
            setPlatform(name)
            setTitle(share.title)
            setText(share.content)
            setImageUrl(share.image)
            setUrl(share.url)
        }.show(MobSDK.getContext())
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        init {
            // Uses a lighter 50% dim than the settle dialog, with the same bottom placement and
            // animation.
            setLayoutRes(R.layout.dialog_woman_zone_share)
                .setDimAmount(0.5f)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
        }

        override fun build(): WomanZoneShareDialog {
            return newInstance(this)
        }
    }

    companion object {

        private fun newInstance(builder: Builder): WomanZoneShareDialog {
            return WomanZoneShareDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("key_builder", builder)
                }
            }
        }
    }
}
