/*
 * Groups a gift_list of GiftTotal entries with the act_desc text as Gson maps them from JSON. Both
 * stay null when their keys are absent.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gift {
    @SerializedName("gift_list")
    private List<GiftTotal> giftList;
    @SerializedName("act_desc")
    private String actDesc;

    public List<GiftTotal> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftTotal> giftList) {
        this.giftList = giftList;
    }

    public String getActDesc() {
        return actDesc;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }
}
