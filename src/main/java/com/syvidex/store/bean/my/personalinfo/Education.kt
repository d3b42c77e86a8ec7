/*
 * One Gson-parsed education option, whose m_id value marks it selected.
 */
package com.syvidex.store.bean.my.personalinfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Education(val id: String, val name: String = "", @SerializedName("m_id") val check: String = "") :
    Serializable {
    /**
     * Only "0" means unselected, so an empty check counts as selected.
     */
    val isCheck get() = "0" != check
}
