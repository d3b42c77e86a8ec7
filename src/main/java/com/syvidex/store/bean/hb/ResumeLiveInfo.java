/*
 * Holds, via Gson field mapping, the identifiers and images for one live session: live id, room
 * id, a senior-live flag, and background and cover images. All five values are kept as the raw
 * JSON strings, with no parsing or defaults, so a missing key reads back as null.
 */
package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

public class ResumeLiveInfo {

    @SerializedName("live_id")
    private String liveId;//直播id
    @SerializedName("live_room_id")
    private String roomId;//直播间id
    /**
     * The flag is left as an uninterpreted string, so callers must compare its value themselves.
     */
    @SerializedName("is_senior_live")
    private String high;//是否高级直播
    @SerializedName("live_background")
    private String liveBg;//直播间背景
    @SerializedName("live_cover")
    private String liveCover;//直播封面

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLiveBg() {
        return liveBg;
    }

    public void setLiveBg(String liveBg) {
        this.liveBg = liveBg;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }
}
