/*
 * One cash coupon: name, amount, message, time and image, all strings.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class CashCoupon {

    private String name;
    private String money;
    private String msg;
    private String time;
    /**
     * The image comes from the pic key.
     */
    @SerializedName("pic")
    private String image;

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }
}
