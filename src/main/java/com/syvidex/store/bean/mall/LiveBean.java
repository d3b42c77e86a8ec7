/*
 * Serializable Gson model of one live session on a goods page, covering both the live and preview
 * states. Besides the parsed fields it offers a formatted preview start time, and setrId changes
 * rId in place without reparsing.
 */
package com.syvidex.store.bean.mall;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LiveBean implements Serializable {

    @SerializedName("live_id")
    private String liveId;//直播id
    @SerializedName("live_room_id")
    private String liveRoomId;//直播间id
    @SerializedName("live_name")
    private String liveName;//直播标题
    @SerializedName("live_cover")
    private String liveCover;//直播封面
    /**
     * An int here, though Follow keeps live_status as a String.
     */
    @SerializedName("live_status")
    private int liveStatus;//1-直播中 3-预告
    @SerializedName("show_see_num")
    private String showSeeNum;//观看人数
    @SerializedName("notice_start_time")
    private long noticeStartTime;//预告开播时间（秒）
    @SerializedName("r_id")
    private String rId;//提醒 0-未设置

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

    public String getShowSeeNum() {
        return showSeeNum;
    }

    public long getNoticeStartTime() {
        return noticeStartTime;
    }

    public String getrId() {
        return rId;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }

    /**
     * The notice start time as "MM-dd HH:mm" in the device's time zone.
     */
    public String getNoticeStartTimeStr() {
        // The seconds-to-milliseconds step runs in long arithmetic because noticeStartTime is
        // long, and a fresh formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; for example, 86400 gives 01-02 00:00 when the device zone is UTC.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(noticeStartTime * 1000));
    }
}
