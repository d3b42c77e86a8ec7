/*
 * Shows the public goods web page and passes clicks from its JavaScript to native actions. A
 * "share" message asks the server whether the member is open. Open members get the share dialog
 * when WeChat is present; others get a prompt whose right button calls recharge on the hosting
 * WomanZoneActivity. A "goods_id=N" message opens that mall item.
 */
package com.syvidex.store.ui.womanzone

import android.graphics.Color
import android.os.Bundle
import android.webkit.JavascriptInterface

import com.syvidex.store.R
import com.syvidex.store.bean.womanzone.WomanZoneTotal
import com.syvidex.store.dialog.BaseDialog
import com.syvidex.store.dialog.NormalSelectDialog
import com.syvidex.store.dialog.WomanZoneShareDialog
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessBeanCallback
import com.syvidex.store.ui.mall.MallGoodsActivity
import com.syvidex.store.ui.web.BaseLoadingWebFragment
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import com.syvidex.store.utils.Utils
import com.syvidex.store.utils.WechatLogin

class WomanZonePublicFragment : BaseLoadingWebFragment(), BaseDialog.OnDialogRightClickListener {

    override fun getJavaScriptObject(): JavaScriptObject = JavaScriptObject()

    private fun openStateRequest() = HttpManager.builder()
        .loader(this)
        .url("/tx_user.api.php")
        .dataUserKeyParam("act", "woman_zone")
        .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
        .onSuccess(object : SuccessBeanCallback<WomanZoneTotal>() {
            override fun onSuccess(bean: WomanZoneTotal, message: String) {
                // isOpen alone chooses between the share path and the purchase prompt; WeChat is
                // checked only on the share path.
                if (bean.member.isOpen()) {
                    if (WechatLogin.isWechatExist()) {
                        showShareDialog()
                    } else {
                        ToastUtils.showShortToast("未安装微信或微信版本过低！")
                    }
                } else {
                    showOpenDialog()
                }
            }
        }).post()

    private fun showShareDialog() = WomanZoneShareDialog.Builder()
        .setId(ID_SHARE)
        .build()
        .showDialog(this)

    private fun showOpenDialog() = NormalSelectDialog.Builder()
        .setId(ID_OPEN)
        .setCanceledOnTouchOutside(false)
        .setSingle("您还没有成为公益大使，开通女神团购卡可获得推广名额与公益大使称号。")
        .setSingleTextSizeDimen(R.dimen.sp_13)
        .setSingleTextColor(Color.parseColor("#757575"))
        .setOnLeftClickListener("放弃", null)
        .setOnRightClickListener("开通", this)
        .build().showDialog(this)

    override fun onDialogRightClick(id: Int, data: Array<String?>?) {
        when(id) {
            // The as? cast makes this do nothing when the host is any other activity.
            ID_OPEN ->
                (mBaseActivity as? WomanZoneActivity)?.recharge()
        }
    }

    companion object {

        const val TAG = "WomanZonePublicFragment"

        const val ID_SHARE = 838
        const val ID_OPEN = 837

        /**
         * Read once, when the companion is first used, so the title reflects the locale at that
         * moment.
         */
        private val TITLE = Utils.getString(R.string.woman_zone_tab_public)

        /**
         * The member id is read when the fragment is created and built into the URL, so it stays
         * fixed for the life of this instance.
         */
        fun newInstance() = WomanZonePublicFragment().apply {
            val bundle = Bundle()
            bundle.putString("key_url", "https://shop.example//webView.api.php?act=v2_public_goods&member_id=" + SharedPreferencesUtils.getUid())
            bundle.putString("key_title", TITLE)
            arguments = bundle
        }
    }

    inner class JavaScriptObject {

        /**
         * The page calls this through the JavaScript bridge, which runs on the WebView's
         * background thread rather than the main thread. Any param other than "share" or a
         * goods_id form is ignored.
         */
        @JavascriptInterface
        fun onInviteClick(param: String) {
            when {
                "share" == param ->
                    openStateRequest()

                // For "goods_id=42", the split gives ["goods_id", "42"] and item 42 opens.
                // "goods_id=" or a value that is not a number throws NumberFormatException, which
                // is caught and printed.
                param.startsWith("goods_id") && param.contains("=") ->
                    try {
                        val goodsId = param.split("=")[1].toInt()
                        MallGoodsActivity.start(mBaseActivity, goodsId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
        }
    }
}
