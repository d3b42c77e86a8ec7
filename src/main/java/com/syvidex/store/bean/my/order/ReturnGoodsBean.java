/*
 * Holds one returnable order line that Gson parses from JSON. It carries goods, price, quantity
 * and order identifiers, a pay status and a list of return reasons, plus fields for change tips,
 * change delivery fee, fund and link info. objectFromData turns a JSON string into an instance,
 * and the nested ReturnReasonBean does the same for a single reason. Each reason also has a
 * selection flag kept only in memory, so a screen can mark chosen reasons without changing the
 * parsed values. The other members are plain accessors over the parsed fields.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnGoodsBean {

    @SerializedName("pic")
    private String pic;
    @SerializedName("oiid")
    private String oiid;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("attr_price")
    private String attrPrice;
    @SerializedName("num")
    private String num;
    @SerializedName("link_id")
    private String linkId;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_attr_id")
    private String goodsAttrId;
    @SerializedName("order_id")
    private String orderId;
    /**
     * Kept as an int, so a missing pay_status key leaves it at 0.
     */
    @SerializedName("pay_status")
    private int payStatus;
    /**
     * Filled from the total_price key, not from a key named after the field, so getRefundPrice
     * returns that total.
     */
    @SerializedName("total_price")
    private String refundPrice;
    /**
     * Stays null when the JSON has no return_reason key, so callers that iterate it must check for
     * null first.
     */
    @SerializedName("return_reason")
    private List<ReturnReasonBean> returnReason;

    @SerializedName("change_tips_content")
    private String changeTipsContent;
    /**
     * The delivery fee stays as the raw string from the JSON, and callers parse it if they need a
     * number.
     */
    @SerializedName("change_deliver_fee")
    private String changeDeliverFee;

    @SerializedName("fund")
    private String fund;
    @SerializedName("link_info")
    private List<String> linkInfo;

    /**
     * Creates a new Gson on every call. Malformed JSON makes fromJson throw, and a null or empty
     * string returns null.
     */
    public static ReturnGoodsBean objectFromData(String str) {

        return new Gson().fromJson(str, ReturnGoodsBean.class);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOiid() {
        return oiid;
    }

    public void setOiid(String oiid) {
        this.oiid = oiid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public List<ReturnReasonBean> getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(List<ReturnReasonBean> returnReason) {
        this.returnReason = returnReason;
    }

    /**
     * One selectable reason. Gson fills id, name and the is_check value, while the selection flag
     * is held only by the app.
     */
    public static class ReturnReasonBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * Filled from the is_check key despite its name, and left at 0 when that key is absent.
         */
        @SerializedName("is_check")
        private int payDeliverFee;

        /**
         * Starts false and does not read the is_check key, so selection changes only through
         * setChecked.
         */
        private boolean isChecked = false;

        /**
         * Same parsing as the outer objectFromData, applied to a single reason object.
         */
        public static ReturnReasonBean objectFromData(String str) {

            return new Gson().fromJson(str, ReturnReasonBean.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getPayDeliverFee() {
            return payDeliverFee;
        }

        public void setPayDeliverFee(int payDeliverFee) {
            this.payDeliverFee = payDeliverFee;
        }
    }

    public String getChangeTipsContent() {
        return changeTipsContent;
    }

    public void setChangeTipsContent(String changeTipsContent) {
        this.changeTipsContent = changeTipsContent;
    }

    public String getChangeDeliverFee() {
        return changeDeliverFee;
    }

    public void setChangeDeliverFee(String changeDeliverFee) {
        this.changeDeliverFee = changeDeliverFee;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public List<String> getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(List<String> linkInfo) {
        this.linkInfo = linkInfo;
    }
}
