/*
 * A horizontal, vertically centred row that inflates its own layout and shows a commission string
 * in its TextView, with the digits after the decimal point drawn smaller.
 */
package com.syvidex.store.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.syvidex.store.R

class StreamCommissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val mTv: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.stream_commission_bg)
        LayoutInflater.from(context).inflate(R.layout.layout_stream_commission, this)
        mTv = findViewById(R.id.tv)
    }

    fun setCommission(commission: String){
        // Only the first dot counts. For "12.50" the index is 2, so "50" (positions 3 to 5) is
        // drawn at 92% size; a string without a dot is shown unchanged.
        val index = commission.indexOf(".")
        if (index != -1){
            val str = SpannableString(commission)
            str.setSpan(RelativeSizeSpan(0.92f), index + 1, commission.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            mTv.text = str
        }else{
            mTv.text = commission
        }
    }
}
