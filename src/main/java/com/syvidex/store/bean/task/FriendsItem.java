/*
 * One invited friend: avatar, nickname, the c_time string, how they joined, and the normal and VIP
 * reward amounts as strings.
 */
package com.syvidex.store.bean.task;

import com.google.gson.annotations.SerializedName;

public class FriendsItem {

    @SerializedName("head_image")
    private String headImage;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("c_time")
    private String cTime;
    /**
     * A missing source reads as 0, which falls under the catch-all case.
     */
    private int source;//1-通讯录 2-微信 其他-扫码
    private String price;//奖励海星
    @SerializedName("price_vip")
    private String priceVip;//VIP奖励

    public String getHeadImage() {
        return headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSource() {
        return source;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceVip() {
        return priceVip;
    }

    /**
     * Named getCTime to match the cTime field read from c_time.
     */
    public String getCTime() {
        return cTime;
    }
}
