package com.syvidex.store.bean.hb

import com.google.gson.annotations.SerializedName

/**
 * 推荐主播直播间
 */
class HotLive(
    @SerializedName("like_num")
    var likeNum: Long = 0L,     //点赞
    @SerializedName("tag_image")
    var tagImage: String = "",  //角标图
) : Follow()
