/*
 * Holds, via Gson field mapping, the current member's profile within a live room: id, nickname,
 * avatar, level, three role or follow flags, and a balance. Every field is a String holding the
 * raw JSON value, so absent keys read as null and no flag or number is interpreted here.
 */
package com.syvidex.store.bean.live;

import com.google.gson.annotations.SerializedName;

//会员信息
public class MemberInfo {

    @SerializedName("member_id")
    private String memberId;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("head_image")
    private String headerImage;//头像地址

    private String level;//用户等级
    @SerializedName("is_anchor")
    private String anchorStatus;//是否是该直播的主播
    /**
     * Like the anchor and manager flags, this is compared as text by whoever reads it; this class
     * gives no meaning to its values.
     */
    @SerializedName("fav_status")
    private String followStatus;//当前用户是否关注该主播
    @SerializedName("is_present_live_manage")
    private String manageStatus;//是否是该直播的管理员
    /**
     * Kept as a string, so any arithmetic on the balance needs the caller to parse it and handle
     * null or non-numeric text.
     */
    @SerializedName("diamond_balance")
    private String balance;//账户余额

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getAnchorStatus() {
        return anchorStatus;
    }

    public void setAnchorStatus(String anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getManageStatus() {
        return manageStatus;
    }

    public void setManageStatus(String manageStatus) {
        this.manageStatus = manageStatus;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
