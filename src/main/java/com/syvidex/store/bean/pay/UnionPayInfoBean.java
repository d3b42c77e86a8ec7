/*
 * Holds one bank card's details: bank name, bank id, card number, last digits, icon and phone.
 * Unlike most beans here, it has a setter for every field, so it can be filled in code as well as
 * parsed by Gson.
 */
package com.syvidex.store.bean.pay;

import com.google.gson.annotations.SerializedName;

public class UnionPayInfoBean {

    /**
     * The Java names name, icon and phone differ from the keys bank_name, bank_icon and
     * bank_phone. Gson uses the annotation both when reading and when writing.
     */
    @SerializedName("bank_name")
    private String name;
    @SerializedName("bank_id")
    private String bankId;
    @SerializedName("bank_num")
    private String bankNum;
    @SerializedName("last_num")
    private String lastNum;//卡号后四位
    @SerializedName("bank_icon")
    private String icon;
    @SerializedName("bank_phone")
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getLastNum() {
        return lastNum;
    }

    public void setLastNum(String lastNum) {
        this.lastNum = lastNum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
