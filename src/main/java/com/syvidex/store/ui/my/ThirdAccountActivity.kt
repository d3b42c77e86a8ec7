/*
 * Shows whether WeChat and Alipay accounts are bound to the user and lets the user bind or unbind
 * each. Account info is fetched on setup and again on every restart, then cached in mInfo, which
 * the click handlers require before acting. Every action first goes through a confirmation dialog
 * whose id, one of four constants, tells onDialogRightClick which path to take. Binding hands over
 * to RealNameInputActivity with the third-party account data. Unbinding posts to the server and
 * then refreshes the info without the loader.
 */
package com.syvidex.store.ui.my

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import butterknife.OnClick

import com.alipay.sdk.app.AuthTask
import com.syvidex.store.R
import com.syvidex.store.bean.my.PersonalInfo
import com.syvidex.store.dialog.BaseDialog
import com.syvidex.store.dialog.NormalSelectDialog
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessBeanCallback
import com.syvidex.store.network.callback.SuccessResultCallBack
import com.syvidex.store.ui.base.BaseTitleActivity
import com.syvidex.store.ui.login.RealNameInputActivity
import com.syvidex.store.utils.AlipayParser
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import com.syvidex.store.utils.Utils
import com.syvidex.store.utils.WechatLogin

import kotlinx.android.synthetic.main.activity_third_account.*

import org.json.JSONObject

class ThirdAccountActivity : BaseTitleActivity(), BaseDialog.OnDialogRightClickListener {

    /**
     * Null until the first info response arrives; the click handlers read it only after
     * checkPersonalInfo has confirmed it is set.
     */
    private var mInfo: PersonalInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_third_account
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mTvTitle.setText(R.string.third_account_title)

        mIvTitleLeft.setImageResource(R.drawable.third_account_title_close_img)

        val padding = Utils.getDimensionPixelSize(R.dimen.dp_11)
        mIvTitleLeft.setPaddingRelative(padding, padding, padding, padding)

        infoRequest(true)
    }

    /**
     * isLoading picks how the request is attached. The first load on setup goes through
     * loader(this), while refreshes after a restart, an unbind or missing info use tag(this)
     * instead.
     */
    private fun infoRequest(isLoading: Boolean) {
        val builder = HttpManager
            .builder()
            .url("/tx_user.api.php")
            .dataUserKeyParam("act", "personal_information")
            .dataUserKeyParam(
                "member_id",
                SharedPreferencesUtils.getUid()
            )
            .onSuccess(object : SuccessBeanCallback<PersonalInfo>() {
                override fun onSuccess(bean: PersonalInfo, message: String) {
                    setData(bean)
                }
            })
        if (isLoading) {
            builder.loader(this)
        } else {
            builder.tag(this)
        }
        builder.post()
    }

    /**
     * Refetches whenever the activity comes back to the foreground, for example after returning
     * from RealNameInputActivity, so the bind labels follow any change made there.
     */
    override fun onRestart() {
        super.onRestart()
        infoRequest(false)
    }

    private fun setData(info: PersonalInfo) {
        // The response can arrive after the activity is destroyed; returning early leaves mInfo
        // and the views untouched in that case.
        if (isDestroyed) {
            return
        }
        mInfo = info
        mTvWechat.text = info.wechatText
        mTvAlipay.text = info.aliPayText
    }

    @OnClick(R.id.mTvWechat)
    fun onWechatClick() {
        if (checkPersonalInfo()) {
            val info = mInfo!!
            if (info.isWechatBind) {
                showUnbindDialog(ID_UNBIND_WECHAT)
            } else {
                showOpenDialog(true)
            }
        }
    }

    @OnClick(R.id.mTvAlipay)
    fun onAlipayClick() {
        if (checkPersonalInfo()) {
            val info = mInfo!!
            if (info.isAliPayBind) {
                showUnbindDialog(ID_UNBIND_ALIPAY)
            } else {
                // For an unbound Alipay account, the auth info string is fetched first and carried
                // into the open dialog as its custom data.
                HttpManager
                    .builder()
                    .loader(this)
                    .url("/tx_user_index.api.php")
                    .dataDeviceKeyParam("act", "ali_login")
                    .onSuccess(object : SuccessResultCallBack {
                        override fun onSuccess(json: JSONObject) {
                            val data = json.getJSONObject("data")
                            val infoStr = data.getString("info_str")
                            showOpenDialog(false, infoStr)
                        }
                    }).post()
            }
        }
    }

    /**
     * When mInfo is still null this starts a silent refetch and returns false. The tap that found
     * no info then does nothing, and the user has to tap again once the info has loaded.
     */
    private fun checkPersonalInfo(): Boolean {
        var hasInfo = true
        if (mInfo == null) {
            infoRequest(false)
            hasInfo = false
        }
        return hasInfo
    }

    private fun showUnbindDialog(dialogId: Int) {
        NormalSelectDialog.Builder()
            .setId(dialogId)
            .setCanceledOnTouchOutside(false)
            .setSingle("确认解除绑定？")
            .setOnLeftClickListener("取消", null)
            .setOnRightClickListener("确认", this)
            .build()
            .showDialog(supportFragmentManager)
    }

    private fun showOpenDialog(isWechat: Boolean, info: String = "") {
        val builder = NormalSelectDialog.Builder()
        if (isWechat) {
            builder.setId(ID_BIND_WECHAT)
            builder.setSingle("凹音商城想要打开微信")
        } else {
            builder.setId(ID_BIND_ALIPAY)
            builder.setSingle("凹音商城想要打开支付宝")
        }
        builder
            .setOnLeftClickListener("取消", null)
            .setOnRightClickListener("打开", this)
            .setCanceledOnTouchOutside(false)
            .setCustomData(info)
            .build()
            .showDialog(supportFragmentManager)
    }

    /**
     * Dispatches on the dialog id. For the Alipay bind, the auth string set with setCustomData is
     * read back as the first entry of data. The cancel buttons are given a null listener.
     */
    override fun onDialogRightClick(id: Int, data: Array<out String>?) {
        when (id) {
            ID_BIND_WECHAT -> toBindWechat()
            ID_BIND_ALIPAY -> toBindAlipay(data!![0])
            ID_UNBIND_WECHAT -> toUnbindWechat()
            ID_UNBIND_ALIPAY -> toUnbindAlipay()
        }
    }

    /**
     * WeChat unbinding uses its own endpoint and device-key params with a uid field, unlike the
     * member_id user-key params used for Alipay. Both toast the server message and refresh the
     * info without the loader.
     */
    private fun toUnbindWechat() {
        HttpManager
            .builder()
            .loader(this)
            .url("/user.api.php")
            .dataDeviceKeyParam("act", "user_unbind_wx")
            .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
            .onSuccess(object : SuccessResultCallBack {
                override fun onSuccess(json: JSONObject) {
                    ToastUtils.showShortToast(json.getString("msg"))
                    infoRequest(false)
                }
            }).post()
    }

    private fun toUnbindAlipay() {
        HttpManager
            .builder()
            .loader(this)
            .url("/tx_user.api.php")
            .dataUserKeyParam("act", "user_unbind_ali")
            .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
            .onSuccess(object : SuccessResultCallBack {
                override fun onSuccess(json: JSONObject) {
                    ToastUtils.showShortToast(json.getString("msg"))
                    infoRequest(false)
                }
            }).post()
    }

    /**
     * The WeChat login result is not posted to the server here. openId, nickname, head image and
     * gender are forwarded to RealNameInputActivity, and the new bind state is picked up by the
     * refetch in onRestart.
     */
    private fun toBindWechat() {
        WechatLogin
            .newBuilder(this)
            .loading(true)
            .onSuccess { openId, nickname, headImg, gender ->
                RealNameInputActivity.start(this@ThirdAccountActivity, openId, nickname, headImg, gender)
            }.login()
    }

    private fun toBindAlipay(authInfo: String) {
        // authV2 runs on a pooled background thread, and only the activity start is posted back to
        // the main looper. If AlipayParser returns null nothing further happens; otherwise its
        // first two entries are passed on.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val authTask = AuthTask(this@ThirdAccountActivity)
            val authResult = authTask.authV2(authInfo, true)
            val data = AlipayParser.parse(authResult)
            if (data != null) {
                Handler(Looper.getMainLooper())
                    .post {
                        RealNameInputActivity.start(this@ThirdAccountActivity, data[0], data[1])
                    }
            }
        }
    }

    companion object {

        /**
         * These ids must stay distinct, since onDialogRightClick tells the four actions apart by
         * them alone.
         */
        private const val ID_BIND_WECHAT = 1638
        private const val ID_BIND_ALIPAY = 1639
        private const val ID_UNBIND_WECHAT = 1640
        private const val ID_UNBIND_ALIPAY = 1641

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ThirdAccountActivity::class.java))
        }

    }

}
