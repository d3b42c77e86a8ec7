/*
 * Wraps the job_list array of top-level Profession nodes, empty by default.
 */
package com.syvidex.store.bean.my.personalinfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProfessionTotal(
    @SerializedName("job_list")
    val list: List<Profession> = listOf()
) : Serializable
