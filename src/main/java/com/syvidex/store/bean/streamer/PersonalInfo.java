/*
 * A member's profile as Gson reads it, and Serializable: id, nickname, avatar, city, distance, fan
 * count, level, anchor flag, inviter id, WeChat id and follow state. Every field is a string, so
 * values such as fans or distance need parsing before any arithmetic.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

    @SerializedName("member_id")
    private String id;
    @SerializedName("nick_name")
    private String name;
    @SerializedName("head_image")
    private String image;
    @SerializedName("city_name")
    private String city;
    private String distance;
    @SerializedName("fans_num")
    private String fans;
    private String level;
    @SerializedName("is_anchor")
    private String anchor;
    /**
     * inviteId is read from invite_mid and wechat from wx_num, so search the JSON by those keys,
     * not by the field names.
     */
    @SerializedName("invite_mid")
    private String inviteId;
    @SerializedName("wx_num")
    private String wechat;
    @SerializedName("fav_status")
    private String follow;//1-已关注

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public String getFans() {
        return fans;
    }

    public String getLevel() {
        return level;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getWechat() {
        return wechat;
    }

    public String getFollow() {
        return follow;
    }
}
