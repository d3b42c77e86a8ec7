/*
 * One coupon: name, price, spend threshold, start and end times, and explanation text, all
 * strings.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class CouponItem {

    private String name;
    private String price;
    /**
     * limit_price is kept as text, so any comparison against a number must convert it first.
     */
    @SerializedName("limit_price")
    private String limitPrice;
    /**
     * Both times stay as received strings, with no date parsing or range check here.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    private String explain;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExplain() {
        return explain;
    }
}
