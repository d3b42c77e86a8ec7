/*
 * Records which payment accounts are bound to a member, as Gson maps them: login name and member
 * id, then the ali id, number, real name and openid, and the WeChat id, number and real name.
 * Every field is a plain string with a direct getter and setter, and no getter substitutes a
 * default, so an unbound account comes back as whatever the JSON held, or null if the key was
 * missing.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class MemberBindBean {

    @SerializedName("login_name")
    private String loginName;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("ali_id")
    private String aliId;
    @SerializedName("ali_num")
    private String aliNum;
    @SerializedName("ali_real_name")
    private String aliRealName;
    @SerializedName("ali_openid")
    private String aliOpenid;
    /**
     * Java names differ from the JSON keys here: wx_id, wx_num and real_name feed wechatId,
     * wechatNum and wechatRealName, so renaming a field is harmless but changing an annotation
     * breaks the mapping.
     */
    @SerializedName("wx_id")
    private String wechatId;
    @SerializedName("wx_num")
    private String wechatNum;
    /**
     * This key is the unprefixed real_name, while the ali side reads ali_real_name.
     */
    @SerializedName("real_name")
    private String wechatRealName;

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }

    public String getWechatRealName() {
        return wechatRealName;
    }

    public void setWechatRealName(String wechatRealName) {
        this.wechatRealName = wechatRealName;
    }

    public String getAliNum() {
        return aliNum;
    }

    public void setAliNum(String aliNum) {
        this.aliNum = aliNum;
    }

    public String getAliRealName() {
        return aliRealName;
    }

    public void setAliRealName(String aliRealName) {
        this.aliRealName = aliRealName;
    }

    public String getAliOpenid() {
        return aliOpenid;
    }

    public void setAliOpenid(String aliOpenid) {
        this.aliOpenid = aliOpenid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAliId() {
        return aliId;
    }

    public void setAliId(String aliId) {
        this.aliId = aliId;
    }
}
