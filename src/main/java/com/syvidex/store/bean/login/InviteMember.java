/*
 * Serializable Gson model of an invited member, with each field renamed from its snake_case key.
 */
package com.syvidex.store.bean.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteMember implements Serializable {

    @SerializedName("member_id")
    private String memberId;
    @SerializedName("login_name")
    private String loginName;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("head_image")
    private String headerImage;
    /**
     * Comes from is_vip but is named level, and it is a String, so compare it as text, not as a
     * number.
     */
    @SerializedName("is_vip")
    private String level;
    /**
     * Comes from is_anchor and is likewise kept as a String.
     */
    @SerializedName("is_anchor")
    private String anchor;

    public String getMemberId() {
        return memberId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getLevel() {
        return level;
    }

    public String getAnchor() {
        return anchor;
    }
}
