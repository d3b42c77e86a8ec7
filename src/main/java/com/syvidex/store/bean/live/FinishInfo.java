/*
 * Holds, via Gson field mapping, a summary of a finished live session: the streamer's avatar and
 * nickname, the duration, and shell, new-fan, viewer and like counts. It implements Serializable
 * so an instance can pass through Java serialization. Each field it holds is a String or a long,
 * both of which are serializable.
 */
package com.syvidex.store.bean.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinishInfo implements Serializable {
    @SerializedName("head_image")
    private String headerImage;//头像
    @SerializedName("nick_name")
    private String nickName;//昵称
    /**
     * The only numeric field here, so an absent key gives 0. This class does not fix its unit, so
     * callers must know it.
     */
    @SerializedName("live_duration")
    private long duration;//时长
    /**
     * Counts from here down stay as strings exactly as sent, leaving formatting and parsing to
     * callers.
     */
    @SerializedName("shell_num")
    private String shellNum;//贝壳
    @SerializedName("new_fav_num")
    private String newFansNum;// 新增粉丝
    @SerializedName("show_see_num")
    private String personNum;//直播间人数
    @SerializedName("live_like_num")
    private String likeNum;//点赞

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getShellNum() {
        return shellNum;
    }

    public void setShellNum(String shellNum) {
        this.shellNum = shellNum;
    }

    public String getNewFansNum() {
        return newFansNum;
    }

    public void setNewFansNum(String newFansNum) {
        this.newFansNum = newFansNum;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
}
