/*
 * Carries a member's avatar, open flag and balance, with helpers that test the flag and style the
 * balance text for display.
 */
package com.syvidex.store.bean.womanzone

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MemberInfo @JvmOverloads constructor(
    /**
     * 会员头像
     */
    @SerializedName("head_image")
    var headerImage: String = "",
    /**
     * 0:未开通；1:已开通
     */
    @SerializedName("goddess_equity")
    var open: String = "",
    /**
     * 种草余额
     */
    @SerializedName("goddess_card_balance")
    var balance: String = "") : Serializable {

    /**
     * Only the exact string "1" counts as open. Empty or any other value means not open.
     */
    fun isOpen(): Boolean {
        return "1" == open
    }

    /**
     * Shrinks the digits after the first dot to 84% size, so in "12.50" the "50" is drawn smaller.
     * A balance with no dot, such as "12", is returned as the plain string without spans.
     */
    val formatBalance: CharSequence
        get() {
            val pointIndex: Int = balance.indexOf(".")
            if (pointIndex == -1) {
                return balance
            }
            val spanString: SpannableString = SpannableString(balance)
            spanString.setSpan(RelativeSizeSpan(0.84f), pointIndex + 1, balance.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return spanString
        }
}
