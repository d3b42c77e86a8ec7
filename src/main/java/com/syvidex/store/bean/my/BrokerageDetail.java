/*
 * Holds one commission payout detail: payer avatar and nickname, pay time, item and commission
 * totals, payment method, transfer status with its message, and the item rows. Gson fills every
 * field, and the class is read through getters only.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrokerageDetail {

    @SerializedName("head_image")
    private String headImage;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("pay_time")
    private String payTime;
    /**
     * Totals arrive as strings and are not summed from the item rows, so nothing here keeps them
     * equal.
     */
    @SerializedName("all_item_num")
    private String allItemNum;
    @SerializedName("all_live_commission")
    private String allLiveCommission;
    /**
     * A missing pay_type leaves 0, which matches neither listed code.
     */
    @SerializedName("pay_type")
    private int payType;//2-微信 4-支付宝
    /**
     * A missing status also leaves 0, which the note reads as waiting.
     */
    @SerializedName("to_account_status")
    private int toAccountStatus;//0-等待中 1-成功 其他-失败
    @SerializedName("to_account_msg")
    private String toAccountMsg;
    @SerializedName("item_list")
    private List<BrokerageDetailItem> items;

    public String getHeadImage() {
        return headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getAllItemNum() {
        return allItemNum;
    }

    public String getAllLiveCommission() {
        return allLiveCommission;
    }

    public int getPayType() {
        return payType;
    }

    public int getToAccountStatus() {
        return toAccountStatus;
    }

    public String getToAccountMsg() {
        return toAccountMsg;
    }

    public List<BrokerageDetailItem> getItems() {
        return items;
    }
}
