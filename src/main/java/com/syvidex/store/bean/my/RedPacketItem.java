/*
 * Holds one row of a red-packet record list as Gson reads it: the buyer's nickname and small
 * avatar, a time description, a purchase description, the amount given and a range flag. All are
 * kept as raw strings that stay null when their keys are absent.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class RedPacketItem {

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getBuyDesc() {
        return buyDesc;
    }

    public void setBuyDesc(String buyDesc) {
        this.buyDesc = buyDesc;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getIsRange() {
        return isRange;
    }

    public void setIsRange(String isRange) {
        this.isRange = isRange;
    }

    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("small_head_image")
    private String headImage;
    /**
     * Mapped from the key bud_time_desc, spelled exactly as the payload sends it; if the
     * annotation's key does not match the JSON, this field stays null.
     */
    @SerializedName("bud_time_desc")
    private String buyTime;
    @SerializedName("buy_desc")
    private String buyDesc;

    @SerializedName("give_money")
    private String giveMoney;
    @SerializedName("is_range")
    private String isRange;

}
