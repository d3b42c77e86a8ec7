/*
 * Lightweight room entry holding only an id and a cover, read from JSON through Gson names.
 */
package com.syvidex.store.bean.hb

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HotLiveSimple(
    @SerializedName("live_room_id")
    var roomId: String = "",    //直播间 id
    @SerializedName("live_cover")
    var cover: String = "",     //封面
) : Serializable
