/*
 * One Gson-parsed hobby tag, where m_id marks selection. Equality uses only id and name, so the
 * same tag matches whether it is selected or not.
 */
package com.syvidex.store.bean.my.personalinfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Interest(
    val id: String = "",
    val name: String = "",
    @SerializedName("m_id")
    val check: String = ""
) :
    Serializable {
    /**
     * Only "0" is unselected, so an empty check counts as selected.
     */
    val isCheck get() = "0" != check
    /**
     * Because check is ignored, contains or remove finds a tag in either selection state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Interest

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
