/*
 * Wraps the education_list array from Gson, which defaults to an empty list.
 */
package com.syvidex.store.bean.my.personalinfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EducationTotal(@SerializedName("education_list") val list: List<Education> = listOf()) : Serializable
