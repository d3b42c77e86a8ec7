/*
 * Holds one wallet record row that Gson parses from JSON, mapping the id, shell_num, type,
 * withdraw_way, c_time, price and title keys to fields. Every value except type stays a string as
 * received.
 */
package com.syvidex.store.bean.my.wallet;

import com.google.gson.annotations.SerializedName;

public class RechargeRecord {
    @SerializedName("id")
    private String id;
    @SerializedName("shell_num")
    private String shellNum;
    /**
     * An int, so a missing or null type key leaves it at 0.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("withdraw_way")
    private String withdrawWay;
    @SerializedName("c_time")
    private String cTime;
    /**
     * Kept as text, so any formatting the JSON price carries is preserved.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShellNum() {
        return shellNum;
    }

    public void setShellNum(String shellNum) {
        this.shellNum = shellNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWithdrawWay() {
        return withdrawWay;
    }

    public void setWithdrawWay(String withdrawWay) {
        this.withdrawWay = withdrawWay;
    }

    /**
     * Named getCTime for the cTime field, which is filled from c_time.
     */
    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
