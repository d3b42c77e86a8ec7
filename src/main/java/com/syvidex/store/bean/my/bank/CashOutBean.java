/*
 * Maps a JSON object with price, verify_time and bank_name keys onto three string fields, built
 * through a static factory that parses the text.
 */
package com.syvidex.store.bean.my.bank;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CashOutBean {

    @SerializedName("price")
    private String price;
    @SerializedName("verify_time")
    private String verifyTime;

    @SerializedName("bank_name")
    private String bankName;

    /**
     * Creates a new Gson for each call and maps the JSON text onto this class. JSON keys without a
     * matching field are ignored, and malformed text throws JsonSyntaxException.
     */
    public static CashOutBean objectFromData(String str) {

        return new Gson().fromJson(str, CashOutBean.class);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
