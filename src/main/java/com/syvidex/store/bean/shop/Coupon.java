/*
 * Holds one coupon parsed from JSON and implements Serializable with a fixed serialVersionUID.
 * getPrice shortens the price text, and canUse and isChecked turn the two int flags into booleans.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {

    private static final long serialVersionUID = -5176623139364542094L;
    @SerializedName("coupons_id")
    private String couponId;
    private String name;
    private String content;
    private String price;
    @SerializedName("time_limit")
    private String timeLimit;
    @SerializedName("price_limit_desc")
    private String priceLimitDesc;

    @SerializedName("can_use")
    private int canUse;

    @SerializedName("is_checked")
    private int checked;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Assumes price is non-null. A string longer than three characters is cut to three, or to four
     * when the third character is a dot. For example, "12.50" gives "12." and then "12.5",
     * "100.00" gives "100", and "5.00" gives "5.0". Shorter strings such as "9.9" come back
     * unchanged.
     */
    public String getPrice() {
        if (price.length() > 3) {
            String p = price.substring(0, 3);
            if (p.endsWith(".")) {
                p = price.substring(0, 4);
            }
            return p;
        } else {
            return price;
        }

    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getPriceLimitDesc() {
        return priceLimitDesc;
    }

    public void setPriceLimitDesc(String priceLimitDesc) {
        this.priceLimitDesc = priceLimitDesc;
    }

    public int getCanUse() {
        return canUse;
    }

    /**
     * True only when can_use is 1. Any other value, including the default 0, means the coupon
     * cannot be used.
     */
    public boolean canUse() {
        return canUse == 1;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * True only when is_checked equals 2, so a value of 1 counts as unchecked here.
     */
    public boolean isChecked() {
        return checked == 2;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
