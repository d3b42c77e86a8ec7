/*
 * Binds a goods entry to a row: it loads the image with a default placeholder, builds the name
 * with its tags through Utils, and prints the price with the fraction part shrunk.
 */
package com.syvidex.store.adapter.hblive

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.bean.streamer.Goods2
import com.syvidex.store.utils.load
import com.syvidex.store.utils.Utils

class NewPeopleGoodsAdapter : BaseQuickAdapter<Goods2, BaseViewHolder>(R.layout.item_new_people_goods) {
    override fun convert(helper: BaseViewHolder, item: Goods2) {
        val iv = helper.getView<ImageView>(R.id.iv)
        iv.load(item.image, R.drawable.default_img80)

        helper.setText(R.id.tv_name, Utils.getGoodsTagString(item.name, item.tagList))

        val price: String = item.price
        // Only the first dot counts, and the span covers everything after it.
        val index = price.indexOf(".")
        // With no dot, for example "12", the price is shown at full size.
        if (index == -1) {
            helper.setText(R.id.tv_price, price)
        } else {
            val spannable = SpannableString(price)
            // For "12.50" the index is 2, so the span runs from 3 to 5 and scales "50" to 76%. A
            // price ending in "." gives an empty span.
            spannable.setSpan(RelativeSizeSpan(0.76f), index + 1, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.tv_price, spannable)
        }
    }
}
