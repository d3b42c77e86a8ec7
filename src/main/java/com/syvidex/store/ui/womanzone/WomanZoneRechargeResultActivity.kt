/*
 * Shows the result screen after a recharge. The companion `start` launches it for a result and
 * packs an amount and a public number into Intent extras under private keys. `initData` reads
 * those extras back into two fields before `initViews` formats them into the description, so the
 * fields must be filled first. The to-public button returns RESULT_OK to the caller and closes the
 * screen. The strategy button opens a web page titled with the rights fragment's right-hand title.
 */
package com.syvidex.store.ui.womanzone

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.syvidex.store.R
import com.syvidex.store.ui.base.BaseActivity
import com.syvidex.store.ui.base.BaseTitleActivity
import com.syvidex.store.ui.web.NormalWebActivity
import com.syvidex.store.utils.Utils

class WomanZoneRechargeResultActivity : BaseTitleActivity() {

    private var mAmount = ""
    private var mPublicNum = ""

    override fun initData(
        bundle: Bundle?,
        savedInstanceState: Bundle?
    ) {
        super.initData(
            bundle,
            savedInstanceState
        )
        // A missing bundle and a missing key both leave the field as an empty string, so the
        // description formats without nulls.
        mAmount = bundle?.getString(
            KEY_AMOUNT,
            ""
        ) ?: ""
        mPublicNum = bundle?.getString(
            KEY_PUBLIC_NUM,
            ""
        ) ?: ""
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mTvTitle.setText(R.string.woman_zone_recharge_result_title)
        mLine.visibility = View.GONE
        // The format resource takes the amount first and the public number second; swapping the
        // arguments changes which value fills which placeholder.
        findViewById<TextView>(R.id.mTvRechargeDesc).text = Utils.getString(
            R.string.woman_zone_recharge_result_success_desc,
            mAmount,
            mPublicNum
        )
    }

    @OnClick(R.id.mTvToPublic)
    fun onToPublicClick() {
        setResult(RESULT_OK)
        finish()
    }

    @OnClick(R.id.mTvToStrategy)
    fun onToStrategyClick() {
        NormalWebActivity.start(
            this,
            WomanZoneRightsFragment.TITLE_RIGHT,
            "https://mall.shop.example//webView.api.php?act=consumption_strategy"
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_woman_zone_recharge_result
    }

    companion object {
        private const val KEY_AMOUNT = "key_amount"
        private const val KEY_PUBLIC_NUM = "key_public_num"

        fun start(
            activity: BaseActivity,
            amount: String,
            publicNum: String,
            requestCode: Int
        ) {
            val intent = Intent(
                activity,
                WomanZoneRechargeResultActivity::class.java
            )
            intent.putExtra(
                KEY_AMOUNT,
                amount
            )
            intent.putExtra(
                KEY_PUBLIC_NUM,
                publicNum
            )
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

}
