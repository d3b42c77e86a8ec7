/*
 * Hosts three tab fragments and runs a card purchase paid through WeChat Pay. Tab clicks go to
 * setFragment, which hides the current fragment, shows or adds the chosen one, and records its
 * index in mCurrentFragment. Payment is a chain of network callbacks: recharge fetches the price
 * and opens the pay dialog, onPayClick creates an order and stores the amount and card count,
 * wechatPayRequest fetches prepay data, and startWechat hands that data to the WeChat SDK. The
 * result comes back as a MyEvent on EventBus while the activity is started. It either opens a
 * result screen or shows dialogs whose right button calls recharge again.
 */
package com.syvidex.store.ui.womanzone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.syvidex.store.R
import com.syvidex.store.dialog.BaseDialog
import com.syvidex.store.dialog.NormalSelectDialog
import com.syvidex.store.dialog.PayMethodSelectDialog
import com.syvidex.store.network.HttpManager
import com.syvidex.store.network.callback.SuccessResultCallBack
import com.syvidex.store.ui.base.BaseActivity
import com.syvidex.store.ui.base.BaseFragment
import com.syvidex.store.ui.web.BaseLoadingWebFragment
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.ToastUtils
import com.syvidex.store.view.WomanZoneTabView
import com.syvidex.store.wxapi.MyEvent
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class WomanZoneActivity : BaseActivity(), PayMethodSelectDialog.OnPayClickListener,
    BaseDialog.OnDialogRightClickListener,
    BaseDialog.OnDialogCancelListener {

    /**
     * Tab to open first, read from KEY_FRAGMENT in initData; 0 selects FRAGMENT_WOMAN.
     */
    private var mFirstIndex = 0
    /**
     * Index of the visible tab; -1 means none yet. Its tag "error" matches no added fragment, so
     * nothing is hidden on the first switch.
     */
    private var mCurrentFragment = -1
    /**
     * Order total and card count from create_goddess_card_order, kept until pay_result_ok passes
     * them to the result screen.
     */
    private var mAmount = ""
    private var mPublicNum = ""
    /**
     * Set true when the price loads and false once pay is clicked, so cancelling the pay dialog
     * asks whether to give up only if no order was started.
     */
    private var mCancelDialog = true

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // A null bundle or a missing extra both fall back to tab 0.
        mFirstIndex = bundle?.getInt(KEY_FRAGMENT, 0) ?: 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The listener is set before setCurrentIndex so that a selection the tab view reports
        // through it reaches setFragment.
        findViewById<WomanZoneTabView>(R.id.mTabView).setOnTabClickListener { index -> setFragment(index) }
        findViewById<WomanZoneTabView>(R.id.mTabView).setCurrentIndex(mFirstIndex)
    }

    private fun setFragment(index: Int) {
        // Clicking the visible tab again does nothing, which avoids adding the same fragment a
        // second time.
        if (index == mCurrentFragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager
            .findFragmentByTag(getFragmentTag(mCurrentFragment))
            ?.let { transaction.hide(it) }
        // show returns the transaction when the tagged fragment exists. Null means it was never
        // added, so a new instance is added under its tag, and later switches reuse it.
        if (supportFragmentManager
                .findFragmentByTag(getFragmentTag(index))
                ?.let { transaction.show(it) } == null
        ) {
            transaction.add(R.id.fl_container, getFragment(index), getFragmentTag(index))
        }
        // Allowing state loss stops a switch made after onSaveInstanceState, such as one from a
        // result callback, from throwing; that switch may then be missing on restore.
        transaction.commitAllowingStateLoss()
        mCurrentFragment = index
    }

    /**
     * Only 0, 1 and 2 are valid here; any other index throws, unlike getFragmentTag, which returns
     * "error".
     */
    private fun getFragment(index: Int): BaseFragment = when (index) {
        FRAGMENT_WOMAN -> WomanZoneFragment.newInstance()

        FRAGMENT_RIGHTS -> WomanZoneRightsFragment.newInstance()

        FRAGMENT_PUBLIC -> WomanZonePublicFragment.newInstance()

        else -> throw IllegalArgumentException("error index")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_woman_zone
    }

    /**
     * Goes through the tab view rather than calling setFragment directly, so the highlighted tab
     * and the shown fragment stay in step.
     */
    fun setIndex(index: Int) {
        findViewById<WomanZoneTabView>(R.id.mTabView).setCurrentIndex(index)
    }

    /**
     * Starts the purchase. It is also called by both retry buttons and by the public fragment's
     * open dialog. The pay dialog hides Alipay and uses this activity as both its pay and its
     * cancel listener.
     */
    fun recharge() = HttpManager.builder()
        .loader(this)
        .url("/tx_user.api.php")
        .dataUserKeyParam("act", "get_goddess_recharge_price")
        .onSuccess(object : SuccessResultCallBack {
            override fun onSuccess(json: JSONObject) {
                mCancelDialog = true
                val price = json.getJSONObject("data").getString("recharge_price")
                PayMethodSelectDialog.Builder()
                    .setId(ID_RECHARGE)
                    .setDimAmount(0.6f)
                    .setAmount(price)
                    .setShowTip(true)
                    .setShowAlipay(false)
                    .setOnPayClickListener(this@WomanZoneActivity)
                    .setOnCancelListener(this@WomanZoneActivity)
                    .build()
                    .showDialog(this@WomanZoneActivity)
            }
        }).post()

    /**
     * Clearing mCancelDialog first stops the give-up prompt if the pay dialog is cancelled
     * afterwards. The response supplies the goddess_id used for the prepay request, plus the
     * amount and card count shown after success.
     */
    override fun onPayClick(wechat: Boolean, orderId: String) {
        mCancelDialog = false
        HttpManager.builder()
            .loader(this)
            .url("/tx_user.api.php")
            .dataUserKeyParam("act", "create_goddess_card_order")
            .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
            .onSuccess(object : SuccessResultCallBack {
                override fun onSuccess(json: JSONObject) {
                    val jsonObject = json.getJSONObject("data")
                    val goddessId = jsonObject.getString("goddess_id")
                    mAmount = jsonObject.getString("all_price")
                    mPublicNum = jsonObject.getString("experience_card")
                    wechatPayRequest(goddessId)
                }
            }).post()
    }

    private fun wechatPayRequest(goddessId: String) = HttpManager.builder()
        .loader(this)
        .url("/pay/wxpay/index_goddess.php")
        .dataUserKeyParam("goddess_id", goddessId)
        .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
        .onSuccess(object : SuccessResultCallBack {
            override fun onSuccess(json: JSONObject) {
                val jsonObject = json.getJSONObject("data").getJSONObject("prepay_result")
                startWechat(jsonObject)
            }
        }).post()

    /**
     * The appid comes from the server response, so the SDK is registered with it on every payment.
     * Any missing key makes getString throw JSONException before sendReq.
     */
    private fun startWechat(data: JSONObject) {
        val appId = data.getString("appid")
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this, appId)
        iwxapi.registerApp(appId)
        // 判断支付SDK版本是否支持
        if (iwxapi.isWXAppInstalled && iwxapi.wxAppSupportAPI >= Build.PAY_SUPPORTED_SDK_INT) {
            val req = PayReq()
            // 微信分配的唯一标示
            req.appId = appId
            // 商户号
            req.partnerId = data.getString("partnerid")
            // 预支付交易会话ID
            req.prepayId = data.getString("prepayid")
            req.packageValue = data.getString("package")
            // 随机字符串
            req.nonceStr = data.getString("noncestr")
            // 时间戳
            req.timeStamp = data.getString("timestamp")
            // 签名
            req.sign = data.getString("sign")
            iwxapi.sendReq(req)
        } else {
            // Nothing is sent to WeChat here, so the flow ends with only this toast.
            ToastUtils.showShortToast("未安装微信或微信版本过低！")
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop. The subscriber is not sticky, so a MyEvent
        // posted while this activity is stopped does not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPayFinish(event: MyEvent) {
        // Messages other than these three are ignored.
        when (event.msg) {
            "pay_result_cancel" -> showPayCancelDialog()

            "pay_result_ok" -> WomanZoneRechargeResultActivity.start(
                this,
                mAmount,
                mPublicNum,
                REQUEST_CODE_RECHARGE_RESULT
            )

            "pay_result_err" -> showPayErrorDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK return from the result screen moves to the public tab; any other result
        // leaves the current tab.
        if (requestCode == REQUEST_CODE_RECHARGE_RESULT && resultCode == Activity.RESULT_OK) {
            setIndex(FRAGMENT_PUBLIC)
        }
    }

    private fun showPayErrorDialog() = NormalSelectDialog.Builder()
        .setId(ID_PAY_ERROR)
        .setCanceledOnTouchOutside(false)
        .setTitle("支付失败")
        .setMessage("您的支付失败了没有付款成功，您可选择继续支付或放弃支付")
        .setOnLeftClickListener("放弃", null)
        .setOnRightClickListener("继续支付", this)
        .build().showDialog(this)

    private fun showPayCancelDialog() = NormalSelectDialog.Builder()
        .setId(ID_PAY_CANCEL)
        .setCanceledOnTouchOutside(false)
        .setTitle("放弃支付")
        .setMessage("确认要放弃支付吗？放弃支付后您的开通不会成功，机会不等人哦~")
        .setOnLeftClickListener("放弃", null)
        .setOnRightClickListener("继续支付", this)
        .build().showDialog(this)

    /**
     * Both retry buttons restart from recharge, so the price is fetched again and a new order is
     * created on the next pay click.
     */
    override fun onDialogRightClick(id: Int, data: Array<String?>?) {
        when (id) {
            ID_PAY_CANCEL,
            ID_PAY_ERROR ->
                recharge()
        }
    }

    /**
     * Dialog ids let one listener serve the pay dialog and both prompts; only a cancel of the pay
     * dialog is handled.
     */
    override fun onDialogCancel(id: Int, data: Array<String?>?) {
        when (id) {
            ID_RECHARGE ->
                if (mCancelDialog) {
                    showPayCancelDialog()
                }
        }
    }

    override fun onBackPressed() {
        // If the shown fragment is a BaseLoadingWebFragment, back is handed to it and super is
        // never called; otherwise normal back handling runs.
        val item = supportFragmentManager.findFragmentByTag(getFragmentTag(mCurrentFragment))
        item?.let {
            if (it is BaseLoadingWebFragment) {
                it.onBackPressed()
                return
            }
        }
        super.onBackPressed()
    }

    private fun getFragmentTag(index: Int): String = when (index) {
        FRAGMENT_WOMAN -> "WomanZoneFragment"

        FRAGMENT_RIGHTS -> "WomanZoneRightsFragment"

        FRAGMENT_PUBLIC -> "WomanZonePublicFragment"

        else -> "error"
    }

    companion object {
        const val KEY_FRAGMENT = "key_fragment"

        const val FRAGMENT_WOMAN = 0
        const val FRAGMENT_RIGHTS = 1
        const val FRAGMENT_PUBLIC = 2

        /**
         * These ids tell apart the dialogs that share this activity's listener callbacks.
         */
        const val ID_PAY_ERROR = 1111
        const val ID_PAY_CANCEL = 1110
        const val ID_RECHARGE = 1112

        const val REQUEST_CODE_RECHARGE_RESULT = 291

        @JvmStatic
        fun start(context: Context) = start(context, FRAGMENT_WOMAN)

        @JvmStatic
        fun startRights(context: Context) = start(context, FRAGMENT_RIGHTS)

        @JvmStatic
        fun startPublic(context: Context) = start(context, FRAGMENT_PUBLIC)

        /**
         * Every start variant except startForResult and startNew funnels into this one.
         */
        private fun start(context: Context, fragment: Int) {
            val intent = Intent(context, WomanZoneActivity::class.java)
            intent.putExtra(KEY_FRAGMENT, fragment)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(context: BaseActivity, fragment: Int, requestCode: Int) {
            val intent = Intent(context, WomanZoneActivity::class.java)
            intent.putExtra(KEY_FRAGMENT, fragment)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startNew(context: Context) {
            val intent = Intent(context, WomanZoneActivity::class.java)
            // NEW_TASK lets a context that is not an activity start this screen. No KEY_FRAGMENT
            // is put, so initData opens tab 0.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
