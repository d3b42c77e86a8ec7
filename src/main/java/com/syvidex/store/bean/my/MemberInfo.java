/*
 * Holds a member's profile as Gson maps it: head image, nick name, level, anchor and manage
 * values, two authentication fields, bound wx and ali ids, inviter id, and the goddess_* and
 * experience card values. copy builds a new instance with each of the thirteen fields assigned,
 * and equals and hashCode compare the same thirteen fields. A copy therefore equals its source
 * until either one changes, which lets a saved copy be compared with newly loaded data.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MemberInfo {

    @SerializedName("head_image")
    private String headerImage;
    @SerializedName("nick_name")
    private String nickName;
    private String level;
    @SerializedName("is_anchor")
    private String anchor;
    @SerializedName("manage_type")
    private String manage;
    /**
     * auth comes from is_authentication and authStatus from look_is_authentication; they are
     * separate keys and can disagree.
     */
    @SerializedName("is_authentication")
    private String auth;
    @SerializedName("look_is_authentication")
    private String authStatus;
    @SerializedName("wx_id")
    private String wechatId;
    @SerializedName("ali_id")
    private String aliPayId;
    @SerializedName("invite_mid")
    private String inviteId;
    @SerializedName("goddess_equity")
    private String womanOpen;
    @SerializedName("goddess_card_balance")
    private String womanBalance;
    /**
     * Maps experience_card_balance rather than a goddess_* key, despite sharing the woman prefix
     * with the two fields above.
     */
    @SerializedName("experience_card_balance")
    private String womanPublicNum;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getManage() {
        return manage;
    }

    public void setManage(String manage) {
        this.manage = manage;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getAliPayId() {
        return aliPayId;
    }

    public void setAliPayId(String aliPayId) {
        this.aliPayId = aliPayId;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getWomanOpen() {
        return womanOpen;
    }

    public void setWomanOpen(String womanOpen) {
        this.womanOpen = womanOpen;
    }

    public String getWomanBalance() {
        return womanBalance;
    }

    public void setWomanBalance(String womanBalance) {
        this.womanBalance = womanBalance;
    }

    public String getWomanPublicNum() {
        return womanPublicNum;
    }

    public void setWomanPublicNum(String womanPublicNum) {
        this.womanPublicNum = womanPublicNum;
    }

    /**
     * Assigns field by field into a fresh instance; since Strings are immutable, changing the
     * original through its setters never alters the copy. A field added to the class must also be
     * added here, in equals and in hashCode, or copies lose it and comparisons ignore it.
     */
    public MemberInfo copy() {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.headerImage = headerImage;
        memberInfo.nickName = nickName;
        memberInfo.level = level;
        memberInfo.anchor = anchor;
        memberInfo.manage = manage;
        memberInfo.auth = auth;
        memberInfo.authStatus = authStatus;
        memberInfo.wechatId = wechatId;
        memberInfo.aliPayId = aliPayId;
        memberInfo.inviteId = inviteId;
        memberInfo.womanOpen = womanOpen;
        memberInfo.womanBalance = womanBalance;
        memberInfo.womanPublicNum = womanPublicNum;
        return memberInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // MemberInfo even with identical fields.
        if (obj == null || getClass() != obj.getClass())
            return false;

        MemberInfo memberInfo = (MemberInfo) obj;
        // Objects.equals treats two nulls as equal, so two instances missing the same fields still
        // compare equal.
        return Objects.equals(headerImage, memberInfo.headerImage) &&
                Objects.equals(nickName, memberInfo.nickName) &&
                Objects.equals(level, memberInfo.level) &&
                Objects.equals(anchor, memberInfo.anchor) &&
                Objects.equals(manage, memberInfo.manage) &&
                Objects.equals(auth, memberInfo.auth) &&
                Objects.equals(authStatus, memberInfo.authStatus) &&
                Objects.equals(wechatId, memberInfo.wechatId) &&
                Objects.equals(aliPayId, memberInfo.aliPayId) &&
                Objects.equals(inviteId, memberInfo.inviteId) &&
                Objects.equals(womanOpen, memberInfo.womanOpen) &&
                Objects.equals(womanBalance, memberInfo.womanBalance) &&
                Objects.equals(womanPublicNum, memberInfo.womanPublicNum);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, keeping equal objects at equal hash codes
        // as HashMap and HashSet require.
        return Objects.hash(headerImage, nickName, level, anchor, manage, auth, authStatus, wechatId, aliPayId, inviteId,
                womanOpen, womanBalance, womanPublicNum);
    }
}
