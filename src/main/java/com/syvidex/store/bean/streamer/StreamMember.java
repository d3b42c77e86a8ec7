/*
 * A stream member shown by avatar and ranking; ranking is a string, so "1" to "3" compare as text.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class StreamMember {

    @SerializedName("head_image")
    private String image;
    private String ranking;//1~3 显示皇冠

    public String getImage() {
        return image;
    }

    public String getRanking() {
        return ranking;
    }
}
