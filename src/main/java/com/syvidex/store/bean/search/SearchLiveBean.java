/*
 * One live room match from a search, with ids, name, cover, an int status and an int viewer count
 * to show. It is Serializable, and every field is a String or an int, so it can be written whole
 * with Java serialization.
 */
package com.syvidex.store.bean.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchLiveBean implements Serializable {

    @SerializedName("live_id")
    private String liveId;//为空表示没有匹配的直播间
    @SerializedName("live_room_id")
    private String liveRoomId;
    @SerializedName("live_name")
    private String liveName;
    @SerializedName("live_cover")
    private String liveCover;
    @SerializedName("live_status")
    private int liveStatus;//1-直播中 2-回放
    @SerializedName("show_see_num")
    private int showSeeNum;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getShowSeeNum() {
        return showSeeNum;
    }
}
