/*
 * Read-only Gson model for one live room in a city listing: Gson fills the private fields from the
 * snake_case keys named in the annotations, and the getters only hand them back, so nothing here
 * checks or converts a value.
 */
package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

public class CityLiveInfo {

    @SerializedName("live_room_id")
    private String roomId;
    @SerializedName("live_cover")
    private String cover;
    @SerializedName("live_name")
    private String name;
    /**
     * No annotation, so Gson reads it from the key distance as spelled; it stays text, so any unit
     * or formatting is whatever the server sent.
     */
    private String distance;
    @SerializedName("live_status")
    private String status;
    @SerializedName("show_see_num")
    private int seeNum;

    public String getRoomId() {
        return roomId;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }

    public String getStatus() {
        return status;
    }

    public int getSeeNum() {
        return seeNum;
    }
}
