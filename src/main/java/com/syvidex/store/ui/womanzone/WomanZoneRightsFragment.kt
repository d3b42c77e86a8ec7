/*
 * Hosts a web page in a loading web fragment and passes page clicks back to native code through a
 * JavaScript interface object. `newInstance` builds the page address from the stored user id. It
 * passes that address, the tab title and the right-hand title as fragment arguments. The
 * right-hand button opens the same strategy page that the recharge result screen opens, under
 * `TITLE_RIGHT`.
 */
package com.syvidex.store.ui.womanzone

import android.os.Bundle
import android.webkit.JavascriptInterface

import com.syvidex.store.R
import com.syvidex.store.ui.base.BaseActivity
import com.syvidex.store.ui.web.BaseLoadingWebFragment
import com.syvidex.store.ui.web.NormalWebActivity
import com.syvidex.store.utils.SharedPreferencesUtils
import com.syvidex.store.utils.Utils

class WomanZoneRightsFragment : BaseLoadingWebFragment() {

    override fun onRightClick() {
        NormalWebActivity.start(
            mBaseActivity,
            TITLE_RIGHT,
            "https://mall.shop.example//webView.api.php?act=consumption_strategy"
        )
    }

    override fun getJavaScriptObject(): JavaScriptObject = JavaScriptObject(mBaseActivity)

    class JavaScriptObject(val activity: BaseActivity) {

        @JavascriptInterface
        fun onInviteClick(param: String) {
            // Only these two exact strings are handled. "recharge" calls `recharge()` only when
            // the host activity is a `WomanZoneActivity`, and any other value is ignored.
            if (param == "recharge") {
                val pActivity = activity
                if (pActivity is WomanZoneActivity) {
                    pActivity.recharge()
                }
            } else if (param == "agreement") {
                NormalWebActivity.start(
                    activity,
                    "开通协议",
                    "https://mall.shop.example//webView.api.php?act=recharge_agreement"
                )
            }
        }
    }

    companion object {
        const val TAG = "WomanZoneRightsFragment"
        private val TITLE = Utils.getString(R.string.woman_zone_tab_rights)
        /**
         * Resolved once, when the companion is first used; a null resource string throws here, so
         * users of `TITLE_RIGHT` always get a non-null title.
         */
        val TITLE_RIGHT = Utils.getString(R.string.woman_zone_rights_right) ?: throw NullPointerException()

        fun newInstance(): WomanZoneRightsFragment {
            return WomanZoneRightsFragment().also {
                it.arguments = Bundle().apply {
                    putString(
                        KEY_URL,
                        "https://mall.shop.example//webView.api.php?act=goddess_equity&member_id=${SharedPreferencesUtils.getUid()}"
                    )
                    putString(
                        KEY_TITLE,
                        TITLE
                    )
                    putString(
                        KEY_TITLE_RIGHT,
                        TITLE_RIGHT
                    )
                }
            }
        }
    }
}
