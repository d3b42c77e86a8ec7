/*
 * Carries the data for a share card as Gson reads it: the user's nickname and avatar, the QR code
 * address, the invite code and the share text. Each field is a plain string mapped from its
 * snake_case key and stays null when that key is missing, so a caller drawing the card should
 * check each value before using it.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class ShareCode {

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

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @SerializedName("nick_name")
    private String nickName;   //昵称
    @SerializedName("head_image")
    private String headerImage; //头像
    @SerializedName("qrcode_url")
    private String qrcodeUrl;   //二维码
    @SerializedName("invite_code")
    private String inviteCode;  //邀请码
    @SerializedName("share_text")
    private String shareText;   //分享语
}
