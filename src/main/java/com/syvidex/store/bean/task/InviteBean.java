/*
 * Holds invitation figures that Gson parses from member_level, invitation_num, price_all and
 * estimated_revenue. The level is an int, so it reads as 0 when its key is missing. The count and
 * the two amounts stay as strings exactly as sent. No getter parses them or supplies a default, so
 * a missing key gives null.
 */
package com.syvidex.store.bean.task;

import com.google.gson.annotations.SerializedName;

public class InviteBean {

    @SerializedName("member_level")
    private int memberLevel;
    @SerializedName("invitation_num")
    private String invitationNum;
    @SerializedName("price_all")
    private String priceAll;
    @SerializedName("estimated_revenue")
    private String estimatedRevenue;

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(String invitationNum) {
        this.invitationNum = invitationNum;
    }

    public String getPriceAll() {
        return priceAll;
    }

    public void setPriceAll(String priceAll) {
        this.priceAll = priceAll;
    }

    public String getEstimatedRevenue() {
        return estimatedRevenue;
    }

    public void setEstimatedRevenue(String estimatedRevenue) {
        this.estimatedRevenue = estimatedRevenue;
    }
}
