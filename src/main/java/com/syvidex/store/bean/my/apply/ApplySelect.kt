/*
 * Gson-parsed selectable option; the JSON key son_name fills desc, and every field defaults to
 * empty.
 */
package com.syvidex.store.bean.my.apply

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ApplySelect(
    val id: String = "",
    val name: String = "",
    @SerializedName("son_name")
    val desc: String = "",
) : Serializable
