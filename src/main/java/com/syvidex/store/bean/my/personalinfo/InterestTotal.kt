/*
 * Wraps hobby_tag_list together with min and max limits, both of which default to zero.
 */
package com.syvidex.store.bean.my.personalinfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InterestTotal(
    @SerializedName("hobby_tag_list") val list: List<Interest> = listOf(),
    val min: Int = 0,
    val max: Int = 0,
) : Serializable
