/*
 * Maps a live id to a start time that is stored in epoch seconds and read back as a clock string.
 */
package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class NoticeLiveInfo{
    @SerializedName("live_id")
    private String liveId;//直播id
    @SerializedName("notice_start_time")
    private long time;//开始时间（秒）

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Multiplies seconds by 1000 for milliseconds, then reads the hour and minute in the JVM's
     * default time zone and zero-pads each. For example, 9:05 becomes "09:05". The date part is
     * dropped.
     */
    public String getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time*1000);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        String hourText = hour <10 ? "0"+hour : hour +"";
        String minText = min <10 ? "0"+min : min +"";
        return hourText+":"+minText;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
