/*
 * One wallet record whose pay type code decides how it is shown. The codes "1" and "2" each get
 * their own title and sign, and every other code, null included, gets the refund title and a "+"
 * sign.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class WalletItem {

    @SerializedName("last_amount")
    private String lastAmount;
    private String price;
    private String time;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("buy_desc")
    private String buyDesc;

    public String getLastAmount() {
        return lastAmount;
    }

    public void setLastAmount(String lastAmount) {
        this.lastAmount = lastAmount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Only the exact string "2" counts, so null, "02" or " 2" all give false.
     */
    public boolean isConsume() {
        return "2".equals(payType);
    }

    /**
     * Codes other than "1" and "2", including null, fall through to the last branch, which is the
     * refund title.
     */
    public String getPayTitle() {
        String payTitle = "";
        if ("1".equals(payType)) {
            payTitle = "账户充值";
        } else if ("2".equals(payType)) {
            payTitle = "凹音专柜消费";
        } else {
            payTitle = "退款";
        }
        return payTitle;
    }

    /**
     * Puts a sign in front of the raw price text: "2" gives "-", so price "9.90" becomes "-9.90".
     * Code "1" and every other code give "+". The price itself is never parsed or reformatted.
     */
    public String getAmount() {
        String prefix = "";
        if ("1".equals(payType)) {
            prefix = "+";
        } else if ("2".equals(payType)) {
            prefix = "-";
        } else {
            prefix = "+";
        }
        return prefix + price;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBuyDesc() {
        return buyDesc;
    }

    public void setBuyDesc(String buyDesc) {
        this.buyDesc = buyDesc;
    }
}
