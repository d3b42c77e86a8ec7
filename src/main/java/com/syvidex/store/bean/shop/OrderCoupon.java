/*
 * One coupon in a checkout coupon list. Gson reads the id, shop, name, price, limit, text,
 * validity times and the checked flag. first, totalCount and useable are set from code through
 * their setters. The class is Serializable, and every field is a String, int or boolean.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCoupon implements Serializable {

    private String id;
    @SerializedName("shop_id")
    private String shopId;
    private String name;
    private String price;
    @SerializedName("limit_price")
    private String limitPrice;
    private String text;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("is_checked")
    private int checked;//1-已勾选
    /**
     * Starts at -1 through the initializer. Gson keeps that value because the class has an
     * implicit no-argument constructor, so rows that setFirst never marks still read -1.
     */
    private int first = -1;//0-可用分组首行 1-不可用分组首行
    private int totalCount;
    /**
     * Starts false; only setUseable changes it here.
     */
    private boolean useable;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public String getText() {
        return text;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getChecked() {
        return checked;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isUseable() {
        return useable;
    }

    public void setUseable(boolean useable) {
        this.useable = useable;
    }

    /**
     * Flips the checked state between 1 and 0.
     */
    public void toggle() {
        // Any value other than 1 becomes 1: a value of 1 gives 0, while 0 or 2 each give 1.
        checked = checked == 1 ? 0 : 1;
    }
}
