/*
 * Recursive profession node: the item key holds child professions, which default to empty.
 */
package com.syvidex.store.bean.my.personalinfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Profession(
    val id: String = "",
    val name: String = "",
    @SerializedName("item")
    val list: List<Profession> = listOf()
) : Serializable
