/*
 * Holds the profile payload that Gson fills and turns it into display values for a settings
 * screen: an address line, bind labels with a colored action word, and string resource ids for the
 * invite, real-name and invoice states. Flags arrive as strings and count as set only when exactly
 * "1", and ids count as bound when non-empty. The label methods depend on the resources that
 * Utils.getString and Utils.getColor resolve. Several getters return a placeholder instead of an
 * empty value.
 */
package com.syvidex.store.bean.my;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;
import com.google.gson.annotations.SerializedName;

public class PersonalInfo {

    @SerializedName("head_image")
    private String headerImage;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("login_name")
    private String loginName;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String area;
    @SerializedName("wx_id")
    private String wechatId;
    @SerializedName("ali_id")
    private String aliPayId;
    private String phone;
    @SerializedName("invite_mid")
    private String inviteId;
    @SerializedName("is_authentication")
    private String isAuthentication;
    /**
     * Mapped from the look_is_authentication key; no method here derives a state from it.
     */
    @SerializedName("look_is_authentication")
    private String auditStatus;
    private String invoice;
    private String education;
    @SerializedName("job")
    private String profession;
    @SerializedName("hobby_tag_count")
    private String interest;
    @SerializedName("tips")
    private String tip;

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getAliPayId() {
        return aliPayId;
    }

    public void setAliPayId(String aliPayId) {
        this.aliPayId = aliPayId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(String isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    /**
     * Joins the three parts with no separator, treating each null part as empty: province "A",
     * city null and area "C" give "AC". When all three are null or empty the joined string is
     * empty and the placeholder text is returned instead, so the result is never null or "".
     */
    public String getAddress() {
        String addr = (province == null ? "" : province) + (city == null ? "" : city) + (area == null ? "" : area);
        return TextUtils.isEmpty(addr) ? "未填写" : addr;
    }

    public boolean isWechatBind() {
        return !TextUtils.isEmpty(wechatId);
    }

    /**
     * Builds a two-part label, the status word plus a space and then the action word, and colors
     * only the action part. If the status text is "X", text1 is "X " with length 2, so the span
     * runs from index 2 to 2 plus the action's length. With SPAN_INCLUSIVE_EXCLUSIVE, text
     * inserted at the start of the span takes the color but text appended at its end does not.
     */
    public CharSequence getWechatText() {
        boolean isBind = isWechatBind();
        String text1 = Utils.getString(isBind ? R.string.setting_bound : R.string.setting_bind) + " ";
        String text2 = Utils.getString(isBind ? R.string.setting_to_unbind : R.string.setting_to_bind);
        SpannableString span = new SpannableString(text1 + text2);
        int color = Utils.getColor(R.color.setting_bind_text_color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        span.setSpan(colorSpan, text1.length(), text1.length() + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public boolean isAliPayBind() {
        return !TextUtils.isEmpty(aliPayId);
    }

    /**
     * Same construction as the WeChat label, chosen by whether the Alipay id is non-empty.
     */
    public CharSequence getAliPayText() {
        boolean isBind = isAliPayBind();
        String text1 = Utils.getString(isBind ? R.string.setting_bound : R.string.setting_bind) + " ";
        String text2 = Utils.getString(isBind ? R.string.setting_to_unbind : R.string.setting_to_bind);
        SpannableString span = new SpannableString(text1 + text2);
        int color = Utils.getColor(R.color.setting_bind_text_color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        span.setSpan(colorSpan, text1.length(), text1.length() + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public boolean isPhoneBind() {
        return !TextUtils.isEmpty(phone);
    }

    /**
     * When a phone is present it returns a plain String with no span, made of the bound label, a
     * space and the phone passed through Utils.formatPhone; otherwise it builds the same colored
     * bind label as the WeChat and Alipay methods.
     */
    public CharSequence getPhoneText() {
        if (isPhoneBind()) {
            return Utils.getString(R.string.setting_bound) + " " + Utils.formatPhone(phone);
        } else {
            String text1 = Utils.getString(R.string.setting_bind) + " ";
            String text2 = Utils.getString(R.string.setting_to_bind);
            SpannableString span = new SpannableString(text1 + text2);
            int color = Utils.getColor(R.color.setting_bind_text_color);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            span.setSpan(colorSpan, text1.length(), text1.length() + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return span;
        }
    }

    /**
     * An inviter id of "0" is treated like a missing one, so only a non-empty value other than "0"
     * counts as invited.
     */
    public boolean getInviteState() {
        return !TextUtils.isEmpty(inviteId) && !"0".equals(inviteId);
    }

    /**
     * Returns a string resource id, not text, so the caller must resolve it.
     */
    public int getInviteText() {
        return getInviteState() ? R.string.setting_invited : R.string.setting_invite_not;
    }

    public boolean getRealNameState() {
        return "1".equals(isAuthentication);
    }

    /**
     * Same exact-"1" rule as getRealNameState; null or any other value selects the prompt
     * resource.
     */
    public int getRealNameText() {
        return "1".equals(isAuthentication) ? R.string.setting_authenticated : R.string.setting_authenticate;
    }

    public boolean getInvoiceState() {
        return "1".equals(invoice);
    }

    public int getInvoiceText() {
        return "1".equals(invoice) ? R.string.setting_added : R.string.setting_add;
    }

    /**
     * Returns the placeholder text when the value is null or empty, so a caller cannot tell an
     * unset field from one that holds that placeholder.
     */
    public String getEducation() {
        return TextUtils.isEmpty(education) ? "点击选择" : education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfession() {
        return TextUtils.isEmpty(profession) ? "点击选择" : profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * Also treats "0" as unset, so a count of zero shows the placeholder.
     */
    public String getInterest() {
        return TextUtils.isEmpty(interest) || "0".equals(interest) ? "点击选择" : interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
