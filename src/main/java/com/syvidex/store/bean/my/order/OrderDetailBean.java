/*
 * Gson-mapped detail of one order: its money, times, recipient address and status values, plus
 * nested lists of delivery steps and line items. Every field is bound to a JSON key through
 * SerializedName, except deliverStatus in DeliverListBean. The class only stores and returns
 * values and derives nothing. Status values arrive as ints while amounts, times and ids stay
 * strings, so a missing numeric key reads as 0 and a missing text key as null.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailBean {

    /**
     * Ids are strings and are compared as text. A numeric JSON id is still accepted, because Gson
     * reads a number into a String field as its literal text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("shop_id")
    private String shopId;
    /**
     * Parsed into an int. Gson also accepts a quoted number such as "3", but any non-numeric text
     * makes the whole fromJson call fail.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("order_no")
    private String orderNo;
    /**
     * Amounts keep the server's text, for example "128.00", so nothing here rounds or reformats
     * them. Any arithmetic must parse them first.
     */
    @SerializedName("total_price")
    private String totalPrice;
    /**
     * The key must match the JSON spelling exactly. The Java field name follows that spelling, so
     * renaming the field is harmless but the annotation value must stay.
     */
    @SerializedName("original_totle_price")
    private String originalTotlePrice;
    @SerializedName("pay_type")
    private String payType;
    /**
     * Times are stored as received text. This class neither parses them nor checks their order
     * against pay_time, shipping_time or finish_time.
     */
    @SerializedName("order_time")
    private String orderTime;
    /**
     * order_status, status, pay_status, shipping_status and deliver_status are separate ints read
     * independently. Nothing here keeps them consistent with one another.
     */
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("deliver_type")
    private String deliverType;
    /**
     * deliver_fee and coupon_fee are text like total_price. Nothing here adds or subtracts them to
     * produce or check the total.
     */
    @SerializedName("deliver_fee")
    private String deliverFee;
    /**
     * deliver_company and deliver_com are two distinct keys mapped to separate fields, and neither
     * is filled from the other.
     */
    @SerializedName("deliver_company")
    private String deliverCompany;
    @SerializedName("deliver_com")
    private String deliverCom;
    @SerializedName("deliver_no")
    private String deliverNo;
    @SerializedName("finish_time")
    private String finishTime;
    @SerializedName("pay_time")
    private String payTime;
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("shipping_status")
    private int shippingStatus;
    /**
     * Unlike the other statuses this one is a String, so a numeric JSON value arrives as its text
     * and a missing key gives null rather than 0.
     */
    @SerializedName("refund_status")
    private String refundStatus;
    @SerializedName("shipping_time")
    private String shippingTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * The s_ fields form the recipient block. Their accessors keep the capital S, as in getSName,
     * so code that looks them up by name must use that form.
     */
    @SerializedName("s_name")
    private String sName;
    @SerializedName("s_province")
    private String sProvince;
    @SerializedName("s_city")
    private String sCity;
    @SerializedName("s_area")
    private String sArea;
    @SerializedName("s_zip")
    private String sZip;
    /**
     * This key has no s_ prefix even though it is read alongside the s_ recipient fields, so it
     * cannot be renamed to match them.
     */
    @SerializedName("address")
    private String address;
    @SerializedName("s_tel")
    private String sTel;
    @SerializedName("coupon_fee")
    private String couponFee;
    /**
     * Read as an int, and Gson leaves 0 when the key is missing, which is the same value the
     * server's 0 would give.
     */
    @SerializedName("already_comment")
    private int alreadyComment;
    @SerializedName("v")
    private String v;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("comment_time")
    private String commentTime;
    @SerializedName("order_text")
    private String orderText;
    /**
     * status_des, surplus_des and service_des are text taken straight from the JSON. None of them
     * is built from the int status fields.
     */
    @SerializedName("status_des")
    private String statusDes;
    @SerializedName("receive_pic")
    private String receivePic;
    @SerializedName("deliver_status")
    private int deliverStatus;
    /**
     * click also appears on each ItemListBean. The two values are stored separately and neither is
     * copied from the other.
     */
    @SerializedName("click")
    private int click;
    @SerializedName("surplus_des")
    private String surplusDes;
    @SerializedName("service_des")
    private String serviceDes;
    /**
     * order_type and trial_status follow the same int parsing rules as status, while trial_time
     * stays text.
     */
    @SerializedName("order_type")
    private int orderType;
    @SerializedName("trial_status")
    private int trialStatus;
    @SerializedName("trial_time")
    private String trialTime;
    /**
     * The field name and JSON key differ: total_woman_price fills payWomanPrice, so searching for
     * the key will not find the accessor names.
     */
    @SerializedName("total_woman_price")
    private String payWomanPrice;
    @SerializedName("goddess_card_balance")
    private String goddessCardBalance;
    /**
     * Gson builds an ArrayList for these List fields. An absent key leaves null rather than an
     * empty list, so callers must check before iterating.
     */
    @SerializedName("deliver_list")
    private List<DeliverListBean> deliverList;
    @SerializedName("item_list")
    private List<ItemListBean> itemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOriginalTotlePrice() {
        return originalTotlePrice;
    }

    public void setOriginalTotlePrice(String originalTotlePrice) {
        this.originalTotlePrice = originalTotlePrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public String getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(String deliverFee) {
        this.deliverFee = deliverFee;
    }

    public String getDeliverCompany() {
        return deliverCompany;
    }

    public void setDeliverCompany(String deliverCompany) {
        this.deliverCompany = deliverCompany;
    }

    public String getDeliverCom() {
        return deliverCom;
    }

    public void setDeliverCom(String deliverCom) {
        this.deliverCom = deliverCom;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSProvince() {
        return sProvince;
    }

    public void setSProvince(String sProvince) {
        this.sProvince = sProvince;
    }

    public String getSCity() {
        return sCity;
    }

    public void setSCity(String sCity) {
        this.sCity = sCity;
    }

    public String getSArea() {
        return sArea;
    }

    public void setSArea(String sArea) {
        this.sArea = sArea;
    }

    public String getSZip() {
        return sZip;
    }

    public void setSZip(String sZip) {
        this.sZip = sZip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSTel() {
        return sTel;
    }

    public void setSTel(String sTel) {
        this.sTel = sTel;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public int getAlreadyComment() {
        return alreadyComment;
    }

    public void setAlreadyComment(int alreadyComment) {
        this.alreadyComment = alreadyComment;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getOrderText() {
        return orderText;
    }

    public void setOrderText(String orderText) {
        this.orderText = orderText;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public String getReceivePic() {
        return receivePic;
    }

    public void setReceivePic(String receivePic) {
        this.receivePic = receivePic;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getSurplusDes() {
        return surplusDes;
    }

    public void setSurplusDes(String surplusDes) {
        this.surplusDes = surplusDes;
    }

    public List<DeliverListBean> getDeliverList() {
        return deliverList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getDeliverList.
     */
    public void setDeliverList(List<DeliverListBean> deliverList) {
        this.deliverList = deliverList;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getServiceDes() {
        return serviceDes;
    }

    public void setServiceDes(String serviceDes) {
        this.serviceDes = serviceDes;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getTrialStatus() {
        return trialStatus;
    }

    public void setTrialStatus(int trialStatus) {
        this.trialStatus = trialStatus;
    }

    public String getTrialTime() {
        return trialTime;
    }

    public void setTrialTime(String trialTime) {
        this.trialTime = trialTime;
    }

    public String getPayWomanPrice() {
        return payWomanPrice;
    }

    public void setPayWomanPrice(String payWomanPrice) {
        this.payWomanPrice = payWomanPrice;
    }

    public String getGoddessCardBalance() {
        return goddessCardBalance;
    }

    public void setGoddessCardBalance(String goddessCardBalance) {
        this.goddessCardBalance = goddessCardBalance;
    }

    /**
     * One delivery step holding two time strings, a title, a phone text, a picture reference and a
     * status int.
     */
    public static class DeliverListBean {

        @SerializedName("time_one")
        private String timeOne;
        @SerializedName("time_two")
        private String timeTwo;
        @SerializedName("title")
        private String title;
        @SerializedName("content_tel")
        private String contentTel;
        @SerializedName("pic")
        private String pic;
        /**
         * This is the only field in the class without SerializedName. Its JSON key comes from the
         * Java field name under the naming policy of the Gson instance in use, so renaming the
         * field changes which key it reads.
         */
        private int deliverStatus;

        public String getTimeOne() {
            return timeOne;
        }

        public void setTimeOne(String timeOne) {
            this.timeOne = timeOne;
        }

        public String getTimeTwo() {
            return timeTwo;
        }

        public void setTimeTwo(String timeTwo) {
            this.timeTwo = timeTwo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentTel() {
            return contentTel;
        }

        public void setContentTel(String contentTel) {
            this.contentTel = contentTel;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getDeliverStatus() {
            return deliverStatus;
        }

        public void setDeliverStatus(int deliverStatus) {
            this.deliverStatus = deliverStatus;
        }
    }

    /**
     * One line item of the order, with its ids, picture, price text, quantity, return state and a
     * list of link strings.
     */
    public static class ItemListBean {

        @SerializedName("item_id")
        private String itemId;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("link_id")
        private String linkId;
        @SerializedName("pic")
        private String pic;
        /**
         * attr_price and num are both text. A line total means parsing each of them, and nothing
         * here does that.
         */
        @SerializedName("attr_price")
        private String attrPrice;
        @SerializedName("num")
        private String num;
        @SerializedName("goods_name")
        private String goodsName;
        /**
         * An int that reads 0 when the key is absent. return_tag and refund_id are separate
         * strings and are not derived from it.
         */
        @SerializedName("return_goods_status")
        private int returnGoodsStatus;
        /**
         * Separate from the order-level click and parsed as an int under the same rules.
         */
        @SerializedName("click")
        private int click;
        @SerializedName("return_tag")
        private String returnTag;
        /**
         * Kept as text like the other ids; null when the JSON has no refund_id key.
         */
        @SerializedName("refund_id")
        private String refundId;
        /**
         * A JSON array of strings read into an ArrayList. A numeric element is kept as its text,
         * and an absent key leaves null.
         */
        @SerializedName("link_info")
        private List<String> linkInfo;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAttrPrice() {
            return attrPrice;
        }

        public void setAttrPrice(String attrPrice) {
            this.attrPrice = attrPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getReturnGoodsStatus() {
            return returnGoodsStatus;
        }

        public void setReturnGoodsStatus(int returnGoodsStatus) {
            this.returnGoodsStatus = returnGoodsStatus;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public List<String> getLinkInfo() {
            return linkInfo;
        }

        public void setLinkInfo(List<String> linkInfo) {
            this.linkInfo = linkInfo;
        }

        public String getReturnTag() {
            return returnTag;
        }

        public void setReturnTag(String returnTag) {
            this.returnTag = returnTag;
        }

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }
    }
}
