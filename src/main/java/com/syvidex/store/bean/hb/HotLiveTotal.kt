/*
 * Gson response for a page of live rooms: full HotLive entries, a lighter hot list of ids and
 * covers, and paging counters.
 */
package com.syvidex.store.bean.hb

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HotLiveTotal(
    @SerializedName("live_list")
    var liveList: List<HotLive> = emptyList(),
    @SerializedName("hot_live_list")
    var liveSimpleList: ArrayList<HotLiveSimple> = ArrayList(),
    var page: Int = 0,
    @SerializedName("page_count")
    var pageCount: Int = 0,
) : Serializable
