/*
 * Binds each Goods item to a row of item_woman_zone_goods: its image, its name joined with its
 * tag, and three prices built from the same prefix string resource. The current and member prices
 * get a smaller first character and decimal part through RelativeSizeSpan. The original price is
 * struck through instead.
 */
package com.syvidex.store.adapter.womanzone

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvidex.store.R
import com.syvidex.store.bean.womanzone.Goods
import com.syvidex.store.utils.load
import com.syvidex.store.utils.Utils
import com.syvidex.store.view.ETextView

class WomanZoneGoodsAdapter: BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_woman_zone_goods) {

    override fun convert(helper: BaseViewHolder, item: Goods) {
        //商品图
        val imageView = helper.getView<ImageView>(R.id.iv)
        imageView.load(item.image, R.drawable.default_img80)

        //商品名称
        val goodsName = Utils.getGoodsTagString(item.goodsName, item.tag)
        helper.getView<ETextView>(R.id.tv_name).setCustomText(goodsName)

        //商品价格
        val priceStr = Utils.getString(R.string.woman_zone_goods_price_prefix,item.price)
        val priceSpanStr = SpannableString(priceStr)
        //货币符号字体缩小到0.76
        priceSpanStr.setSpan(RelativeSizeSpan(0.76f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //小数位数字体缩小到0.76
        var dot = priceStr.indexOf(".")
        // Without a dot only character 0 is shrunk. Otherwise the span starts one past the dot: in
        // a 6-character string with the dot at index 3, characters 4 and 5 shrink.
        if (dot != -1) {
            dot++
            priceSpanStr.setSpan(RelativeSizeSpan(0.76f), dot, priceStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        helper.setText(R.id.tv_price, priceSpanStr)

        //商品原价
        val oringPrice = SpannableString(Utils.getString(R.string.woman_zone_goods_price_prefix,item.originalPrice))
        // Strikethrough covers the whole string, prefix included.
        oringPrice.setSpan(StrikethroughSpan(), 0, oringPrice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        helper.setText(R.id.tv_original_price,oringPrice)

        //会员价
        val vipPriceStr = Utils.getString(R.string.woman_zone_goods_price_prefix,item.vipPrice)
        val vipSpanStr = SpannableString(vipPriceStr)
        //货币符号字体缩小到0.83
        vipSpanStr.setSpan(RelativeSizeSpan(0.83f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //小数位数字体缩小到0.83
        var vipDot = vipPriceStr.indexOf(".")
        // Same rule as the current price, but with a 0.83 scale instead of 0.76.
        if (vipDot != -1) {
            vipDot++
            vipSpanStr.setSpan(RelativeSizeSpan(0.83f), vipDot, vipPriceStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        helper.setText(R.id.tv_vip_price,vipSpanStr)
    }
}
