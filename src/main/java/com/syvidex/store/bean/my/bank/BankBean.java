/*
 * Gson-mapped record for one bank card. Each field is bound to a snake_case JSON key through
 * SerializedName. Every value, the default flag included, is kept as text, and the class has no
 * logic beyond getters and setters.
 */
package com.syvidex.store.bean.my.bank;

import com.google.gson.annotations.SerializedName;

public class BankBean {
    @SerializedName("bank_id")
    private String bankId;
    /**
     * Stored as a String, so a value with leading zeros survives parsing unchanged, and any
     * masking must be done by the caller.
     */
    @SerializedName("bank_num")
    private String bankNum;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_type")
    private String bankType;
    /**
     * A string rather than a boolean, so callers must compare its text. Gson leaves it null when
     * the key is missing.
     */
    @SerializedName("is_default")
    private String isDefault;
    @SerializedName("bg_img")
    private String bgImg;
    @SerializedName("bg_icon")
    private String bgIcon;
    /**
     * The annotation value equals the field name, so it only keeps the JSON key fixed if the field
     * is ever renamed.
     */
    @SerializedName("phone")
    private String phone;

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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getBgIcon() {
        return bgIcon;
    }

    public void setBgIcon(String bgIcon) {
        this.bgIcon = bgIcon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
