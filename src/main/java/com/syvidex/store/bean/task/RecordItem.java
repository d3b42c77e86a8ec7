/*
 * Represents one withdrawal record row for a multi-type list built on MultiItemEntity from the
 * chad adapter library. Gson fills it from withdraw_type, account_price, c_time, withdraw_way,
 * status, status_text and time. endDate and isTop carry no @SerializedName; they are set through
 * setEndDate and setTop. getItemType chooses the row type from isTop.
 */
package com.syvidex.store.bean.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RecordItem implements MultiItemEntity {

    @SerializedName("withdraw_type")
    private int withdrawType;
    @SerializedName("account_price")
    private String accountPrice;
    /**
     * The accessors are getCTime and setCTime, so property-based tools see CTime. Gson ignores the
     * accessors and fills the field from c_time.
     */
    @SerializedName("c_time")
    private String cTime;
    @SerializedName("withdraw_way")
    private String withdrawWay;
    @SerializedName("status")
    private int status;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("time")
    private String time;
    private String endDate;
    /**
     * The field starts as false, so parsed records are type 1 rows until setTop(true) is called.
     */
    private boolean isTop = false;

    public String getWithdrawWay() {
        return withdrawWay;
    }

    public void setWithdrawWay(String withdrawWay) {
        this.withdrawWay = withdrawWay;
    }

    public String getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(String accountPrice) {
        this.accountPrice = accountPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public int getItemType() {
        // The flag maps to view type 0 when set and 1 otherwise. For example, a freshly parsed
        // record gives 1, and after setTop(true) it gives 0. Any adapter using this class must
        // handle both values.
        if (isTop) {
            return 0;
        } else {
            return 1;
        }
    }
}
