/*
 * Holds one order as Gson maps it from JSON: addresses, a Goods list, a Gift, a Coupon list, a
 * delivery fee, integral values, price totals and cut amounts, and a goods_fund list of the inner
 * openItem type. Amounts are kept as strings. isFullSubPrice, isRedPacketPrice and isCouponPrice
 * each parse one of them and report whether it is nonzero, treating missing or unparseable values
 * as zero. canInvoice and isOpen are ints read as received, and the remaining members are plain
 * accessors.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Order {
    /**
     * Non-static inner class holding the spread_short, spread_content, spread_spec and deduct
     * strings of one goods_fund entry. Each instance is tied to an enclosing Order.
     */
    public class openItem {
        @SerializedName("spread_short")
        private String spreadShort;

        @SerializedName("spread_content")
        private String spreadContent;
        @SerializedName("spread_spec")
        private String spreadSpec;
        /**
         * Separate from the outer deduct field, which is filled from integral_deduc.
         */
        @SerializedName("deduct")
        private String deduct;

        public String getSpreadSpec() {
            return spreadSpec;
        }

        public void setSpreadSpec(String spreadSpec) {
            this.spreadSpec = spreadSpec;
        }

        public String getSpreadContent() {
            return spreadContent;
        }

        public void setSpreadContent(String spreadContent) {
            this.spreadContent = spreadContent;
        }

        public String getSpreadShort() {
            return spreadShort;
        }

        public void setSpreadShort(String spreadShort) {
            this.spreadShort = spreadShort;
        }

        public String getDeduct() {
            return deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }
    }

    @SerializedName("goods_fund")
    private List<openItem> goodsFund;

    @SerializedName("short")
    private String shortName;
    @SerializedName("short_intro")
    private String shortIntro;
    /**
     * Filled from the integral_deduc key, while the inner openItem has its own deduct from a
     * different key.
     */
    @SerializedName("integral_deduc")
    private String deduct;
    private List<Address> address;
    @SerializedName("goods_list")
    private List<Goods> goodsList;
    private Gift gift;

    @SerializedName("deliver_fee")
    private String deliverFee;

    /**
     * Declared as ArrayList, so setCoupons needs an ArrayList, not just any List.
     */
    private ArrayList<Coupon> coupons;
    private String integral;

    @SerializedName("can_use_integral")
    private String canUseIntegral;

    /**
     * The price totals and cut amounts stay as raw strings. The three is...Price checks parse
     * cut_price, cut_packet and coupons_cut_price.
     */
    @SerializedName("goods_total_price")
    private String goodsTotalPrice;
    @SerializedName("cut_price")
    private String cutPrice;
    @SerializedName("cut_packet")
    private String cutPacket;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("coupons_cut_price")
    private String couponsCutPrice;
    @SerializedName("mphone")
    private String mphone;
    /**
     * Int flags, so a missing key leaves canInvoice or isOpen at 0.
     */
    @SerializedName("can_invoice")
    private int canInvoice;

    @SerializedName("is_open")
    private int isOpen;

    public List<openItem> getGoodsFund() {
        return goodsFund;
    }

    public void setGoodsFund(List<openItem> goodsFund) {
        this.goodsFund = goodsFund;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getDeduct() {
        return deduct;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public String getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(String deliverFee) {
        this.deliverFee = deliverFee;
    }

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<Coupon> coupons) {
        this.coupons = coupons;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCanUseIntegral() {
        return canUseIntegral;
    }

    public void setCanUseIntegral(String canUseIntegral) {
        this.canUseIntegral = canUseIntegral;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    /**
     * Parses cutPrice as a float. Null or text such as "abc" stays 0 and gives false, "0.00" gives
     * false, and "5.5" gives true. The comparison is exact, so any nonzero value counts, however
     * small.
     */
    public boolean isFullSubPrice() {
        float separate = 0;
        try {
            separate = Float.parseFloat(this.cutPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return separate != (float) 0;
    }

    public String getCutPacket() {
        return cutPacket;
    }

    public void setCutPacket(String cutPacket) {
        this.cutPacket = cutPacket;
    }

    /**
     * Same parse-and-compare rule as isFullSubPrice, applied to cutPacket: "0" gives false and "2"
     * gives true.
     */
    public boolean isRedPacketPrice() {
        float separate = 0;
        try {
            separate = Float.parseFloat(this.cutPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return separate != (float) 0;
    }

    public String getCouponsCutPrice() {
        return couponsCutPrice;
    }

    public void setCouponsCutPrice(String couponsCutPrice) {
        this.couponsCutPrice = couponsCutPrice;
    }

    /**
     * Same rule applied to couponsCutPrice. A failed parse prints the stack trace and reports
     * false.
     */
    public boolean isCouponPrice() {
        float separate = 0;
        try {
            separate = Float.parseFloat(this.couponsCutPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return separate != (float) 0;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public int getCanInvoice() {
        return canInvoice;
    }

    public void setCanInvoice(int canInvoice) {
        this.canInvoice = canInvoice;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
