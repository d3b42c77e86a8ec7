/*
 * Gson model of one live-room audience member: member id, nickname, avatar URL, level, management
 * type and mute state, each kept as the raw string the server sends.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class Audience {

    @SerializedName("member_id")
    private String id;
    @SerializedName("nick_name")
    private String name;
    @SerializedName("head_image")
    private String image;
    private String level;
    @SerializedName("manage_type")
    private String manage;
    @SerializedName("shut_up")
    private String shutUp;//1-正常 2-已禁言

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    public String getManage() {
        return manage;
    }

    public String getShutUp() {
        return shutUp;
    }

    /**
     * The only setter, so mute state is the one field that can change after parsing; every other
     * field keeps what Gson read.
     */
    public void setShutUp(String shutUp) {
        this.shutUp = shutUp;
    }
}
