/*
 * Holds one product parsed by Gson from snake_case JSON keys, with empty-string and empty-list
 * defaults for fields left unset. Adds a numeric id derived from goodsId and a shortened name for
 * display.
 */
package com.syvidex.store.bean.womanzone

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Goods @JvmOverloads constructor(
    /**
     * 商品编号
     */
    @SerializedName("goods_id")
    var goodsId: String = "",
    /**
     * 商品封面
     */
    @SerializedName("pic")
    var image: String = "",
    /**
     * 商品标签id
     */
    @SerializedName("self_label_id")
    var tag: List<String> = emptyList(),
    /**
     * 商品名称
     */
    @SerializedName("goods_name")
    var goodsName: String = "",
    /**
     * 折扣价（售价）
     */
    @SerializedName("goods_price")
    var price: String = "",
    /**
     * 原价
     */
    @SerializedName("original_price")
    var originalPrice: String = "",
    /**
     * vip价格
     */
    @SerializedName("vip_price")
    var vipPrice: String = "",
) : Serializable {

    /**
     * Parses goodsId as a decimal Int. Non-numeric, empty or out-of-range ids print a stack trace
     * and give 0, so "12a" yields 0.
     */
    val id: Int
        get() {
            try {
                return Integer.parseInt(goodsId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }

    /**
     * Names of up to six characters pass unchanged, while "ABCDEFGH" becomes "ABCDEF...".
     */
    val formatGoodsName: String
        get() = if (goodsName.length <= 6) goodsName else goodsName.substring(0, 6) + "..."
}
