package com.syvidex.store.bean.womanzone

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 分享bean
 */
class Share @JvmOverloads constructor(
    /**
     * 分享图片
     */
    @SerializedName("qrcode")
    var image: String = "",

    /**
     * 分享链接
     */
    @SerializedName("url")
    var url: String = "",

    /**
     * 分享标题
     */
    @SerializedName("title")
    var title: String = "",

    /**
     * 分享内容
     */
    @SerializedName("describe")
    var content: String = "") : Serializable
