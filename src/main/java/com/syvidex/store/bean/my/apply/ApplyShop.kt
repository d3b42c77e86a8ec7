/*
 * Carries a Gson-parsed shop application response: four ApplySelect option lists, an ApplyInfo,
 * agreement and rule text, plus msg and status. Every field is mutable and defaults to empty,
 * except info.
 */
package com.syvidex.store.bean.my.apply

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ApplyShop(
    @SerializedName("shop_type")
    var typeList: ArrayList<ApplySelect> = arrayListOf(),
    @SerializedName("category")
    var classifyList: ArrayList<ApplySelect> = arrayListOf(),
    @SerializedName("auth_type")
    var authList: ArrayList<ApplySelect> = arrayListOf(),
    @SerializedName("brand_type")
    var certificateList: ArrayList<ApplySelect> = arrayListOf(),
    @SerializedName("shop_verify")
    var info: ApplyInfo?,
    @SerializedName("shop_agreement")
    var agreement: String = "",
    @SerializedName("shop_rule")
    var rule: String = "",
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("status")
    var status: String = ""
) : Serializable
