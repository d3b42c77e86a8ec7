/*
 * Carries a user's totals from Gson: the invite count and the share and frozen money amounts, all
 * kept as strings exactly as they arrive in invite_total, share_money and freeze_money.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 用户信息
 */
public class Info {

    @SerializedName("invite_total")
    private String inviteTotal;
    /**
     * Amounts stay strings; parse them before comparing or adding.
     */
    @SerializedName("share_money")
    private String shareMoney;
    @SerializedName("freeze_money")
    private String freezeMoney;

    public String getInviteTotal() {
        return inviteTotal;
    }

    public void setInviteTotal(String inviteTotal) {
        this.inviteTotal = inviteTotal;
    }

    public String getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(String shareMoney) {
        this.shareMoney = shareMoney;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }
}
