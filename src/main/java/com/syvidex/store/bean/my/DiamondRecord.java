/*
 * One diamond purchase record: amount, price, pay time and payment method.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class DiamondRecord {

    @SerializedName("diamond_num")
    private String diamondNum;
    private String price;
    @SerializedName("pay_time")
    private String payTime;
    /**
     * A missing pay_type leaves 0, which is not one of the noted codes.
     */
    @SerializedName("pay_type")
    private int payType;//1-微信 2-支付宝

    public String getDiamondNum() {
        return diamondNum;
    }

    public String getPrice() {
        return price;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }
}
