/*
 * Groups member info with the newcomer goods list and the main goods list. member has no
 * SerializedName, so Gson reads it from the JSON key "member".
 */
package com.syvidex.store.bean.womanzone

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WomanZoneTotal @JvmOverloads constructor(
    var member: MemberInfo = MemberInfo(),
    /**
     * 新人专享
     */
    @SerializedName("experience_goods_list")
    var headerGoodsList: List<Goods> = emptyList(),
    /**
     * 商品列表
     */
    @SerializedName("woman_goods_list")
    var goodsList: List<Goods> = emptyList(),) : Serializable
