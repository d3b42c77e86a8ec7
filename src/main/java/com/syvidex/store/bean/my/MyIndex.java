/*
 * Models the account home payload that Gson fills from JSON: the member record, two goods lists,
 * counters for follows, fans, coupons and browsing, per-status order counts, hotline text and a
 * few switch and amount strings. Both list getters turn a null list into an empty one on first
 * read, and the binding checks read through the nested member record. copy, equals and hashCode
 * let a caller take a snapshot and compare it field by field with a later payload.
 */
package com.syvidex.store.bean.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MyIndex {

    public MemberInfo getInfo() {
        return info;
    }

    public void setInfo(MemberInfo info) {
        this.info = info;
    }

    /**
     * Replaces a missing list with the immutable Collections.emptyList() and stores it back, so
     * the field is non-null after the first call but adding to the returned list throws
     * UnsupportedOperationException; a list Gson filled is returned as is and stays mutable.
     * Because equals reads the raw field, an instance whose list was null compares unequal to one
     * holding an empty list until this getter has run on it.
     */
    public List<VipGoodsInfo> getVipGoodsList() {
        if (vipGoodsList == null) {
            vipGoodsList = Collections.emptyList();
        }
        return vipGoodsList;
    }

    public void setVipGoodsList(List<VipGoodsInfo> vipGoodsList) {
        this.vipGoodsList = vipGoodsList;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getFootprintCount() {
        return footprintCount;
    }

    public void setFootprintCount(String footprintCount) {
        this.footprintCount = footprintCount;
    }

    public int getOrderUnpaidCount() {
        return orderUnpaidCount;
    }

    public void setOrderUnpaidCount(int orderUnpaidCount) {
        this.orderUnpaidCount = orderUnpaidCount;
    }

    public int getOrderUndeliveredCount() {
        return orderUndeliveredCount;
    }

    public void setOrderUndeliveredCount(int orderUndeliveredCount) {
        this.orderUndeliveredCount = orderUndeliveredCount;
    }

    public int getOrderShippedCount() {
        return orderShippedCount;
    }

    public void setOrderShippedCount(int orderShippedCount) {
        this.orderShippedCount = orderShippedCount;
    }

    public int getOrderAppraiseCount() {
        return orderAppraiseCount;
    }

    public void setOrderAppraiseCount(int orderAppraiseCount) {
        this.orderAppraiseCount = orderAppraiseCount;
    }

    public int getOrderServiceCount() {
        return orderServiceCount;
    }

    public void setOrderServiceCount(int orderServiceCount) {
        this.orderServiceCount = orderServiceCount;
    }

    public String getConsumerHotLine() {
        return consumerHotLine;
    }

    public void setConsumerHotLine(String consumerHotLine) {
        this.consumerHotLine = consumerHotLine;
    }

    public String getConsumerHotLineTitle() {
        return consumerHotLineTitle;
    }

    public void setConsumerHotLineTitle(String consumerHotLineTitle) {
        this.consumerHotLineTitle = consumerHotLineTitle;
    }

    /**
     * Same lazy normalization as the VIP list: null becomes the shared immutable empty list, which
     * also changes what equals and hashCode see for this field from null to an empty list.
     */
    public List<RecommendGoods> getRecommendGoods() {
        if (recommendGoods == null) {
            recommendGoods = Collections.emptyList();
        }
        return recommendGoods;
    }

    public void setRecommendGoods(List<RecommendGoods> recommendGoods) {
        this.recommendGoods = recommendGoods;
    }

    public String getHaixingSwitch() {
        return haixingSwitch;
    }

    public void setHaixingSwitch(String haixingSwitch) {
        this.haixingSwitch = haixingSwitch;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other value, including "1" with
     * surrounding spaces, returns false.
     */
    public boolean showHaixing() {
        return "1".equals(haixingSwitch);
    }

    public String getHaixing() {
        return haixing;
    }

    public void setHaixing(String haixing) {
        this.haixing = haixing;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getWomanPublicNum() {
        return womanPublicNum;
    }

    public void setWomanPublicNum(String womanPublicNum) {
        this.womanPublicNum = womanPublicNum;
    }

    /**
     * Reads through info without a null check, so the member record must be present; a null or
     * empty WeChat id counts as not bound.
     */
    public boolean isWechatNotBind() {
        return TextUtils.isEmpty(info.getWechatId());
    }

    /**
     * Same rule as the WeChat check, applied to the Alipay id, and it also needs info to be
     * non-null.
     */
    public boolean isAliPayNotBind() {
        return TextUtils.isEmpty(info.getAliPayId());
    }

    /**
     * Treats "0" as well as null or empty as no inviter, so an id of "0" counts as not bound.
     */
    public boolean isInviteNotBind() {
        return TextUtils.isEmpty(info.getInviteId()) || "0".equals(info.getInviteId());
    }

    @SerializedName("member")
    private MemberInfo info;
    @SerializedName("vip_gift_list")
    private List<VipGoodsInfo> vipGoodsList;
    @SerializedName("fav_count")
    private String followCount;
    @SerializedName("fans_count")
    private String fansCount;
    @SerializedName("coupons_count")
    private String couponCount;
    @SerializedName("browse_count")
    private String footprintCount;
    /**
     * Order counters are ints, so a missing key and an explicit zero both read as 0, while the
     * other counters are strings and stay null when missing.
     */
    @SerializedName("obligation_count")
    private int orderUnpaidCount;
    @SerializedName("send_count")
    private int orderUndeliveredCount;
    @SerializedName("wait_count")
    private int orderShippedCount;
    @SerializedName("evaluate_count")
    private int orderAppraiseCount;
    @SerializedName("after_sale_count")
    private int orderServiceCount;
    @SerializedName("recommend_goods_list")
    private List<RecommendGoods> recommendGoods;
    @SerializedName("consumer_hotline")
    private String consumerHotLine;
    @SerializedName("consumer_hotline_title")
    private String consumerHotLineTitle;
    @SerializedName("starfish_switch")
    private String haixingSwitch;
    @SerializedName("starfish_price")
    private String haixing;
    @SerializedName("estimated_revenue")
    private String income;
    @SerializedName("experience_card")
    private String womanPublicNum;

    /**
     * Builds a snapshot: the member is duplicated through its own copy method and the VIP list is
     * put into a new ArrayList, so adding or removing items in the copy does not touch this
     * object; strings and ints are carried over by value. It dereferences info, so the member must
     * be non-null, and it also normalizes this object's VIP list through the getter.
     */
    public MyIndex copy() {
        MyIndex my = new MyIndex();
        my.info = this.info.copy();
        my.vipGoodsList = new ArrayList<>(getVipGoodsList());
        my.followCount = this.followCount;
        my.fansCount = this.fansCount;
        my.couponCount = this.couponCount;
        my.footprintCount = this.footprintCount;
        my.consumerHotLine = this.consumerHotLine;
        my.consumerHotLineTitle = this.consumerHotLineTitle;
        my.orderUnpaidCount = this.orderUnpaidCount;
        my.orderUndeliveredCount = this.orderUndeliveredCount;
        my.orderShippedCount = this.orderShippedCount;
        my.orderAppraiseCount = this.orderAppraiseCount;
        my.orderServiceCount = this.orderServiceCount;
        my.haixingSwitch = this.haixingSwitch;
        my.haixing = this.haixing;
        my.income = this.income;
        my.womanPublicNum = this.womanPublicNum;
        return my;
    }

    /**
     * Compares all eighteen fields on their raw values rather than through the getters, so a null
     * list and an empty list differ; it requires an exact class match, so a subclass instance
     * never equals a MyIndex.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyIndex my = (MyIndex) o;
        return orderUnpaidCount == my.orderUnpaidCount &&
                orderUndeliveredCount == my.orderUndeliveredCount &&
                orderShippedCount == my.orderShippedCount &&
                orderAppraiseCount == my.orderAppraiseCount &&
                orderServiceCount == my.orderServiceCount &&
                Objects.equals(info, my.info) &&
                Objects.equals(vipGoodsList, my.vipGoodsList) &&
                Objects.equals(followCount, my.followCount) &&
                Objects.equals(fansCount, my.fansCount) &&
                Objects.equals(couponCount, my.couponCount) &&
                Objects.equals(footprintCount, my.footprintCount) &&
                Objects.equals(consumerHotLine, my.consumerHotLine) &&
                Objects.equals(consumerHotLineTitle, my.consumerHotLineTitle) &&
                Objects.equals(recommendGoods, my.recommendGoods) &&
                Objects.equals(haixingSwitch, my.haixingSwitch) &&
                Objects.equals(haixing, my.haixing) &&
                Objects.equals(income, my.income) &&
                Objects.equals(womanPublicNum, my.womanPublicNum);
    }

    /**
     * Hashes the same eighteen fields equals compares, so equal objects get equal hashes; changing
     * any field, or the first call to a list getter, changes the hash, so an instance held in a
     * HashSet or used as a map key must not be changed.
     */
    @Override
    public int hashCode() {
        return Objects.hash(info, vipGoodsList, followCount, fansCount, couponCount, footprintCount, orderUnpaidCount, orderUndeliveredCount, orderShippedCount, orderAppraiseCount, orderServiceCount, consumerHotLine, consumerHotLineTitle, recommendGoods, haixingSwitch, haixing, income, womanPublicNum);
    }
}
