/*
 * Holds a member's six notification switches as strings read by Gson from the accept_* keys, each
 * with a getter and setter for the raw value and an is-method that turns that value into a
 * boolean.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class MessageNotice {
    /**
     * 是否接受系统消息通知
     */
    @SerializedName("accept_msg")
    private String msg;
    /**
     * 是否接受订单消息通知
     */
    @SerializedName("accept_order_msg")
    private String orderMsg;
    /**
     * 是否接受交易物流消息通知
     */
    @SerializedName("accept_shipping_msg")
    private String tradeMsg;
    /**
     * 是否接受系统公告消息通知
     */
    @SerializedName("accept_system_msg")
    private String systemMsg;
    /**
     * 是否接受活动资讯消息通知
     */
    @SerializedName("accept_activity_msg")
    private String activityMsg;
    /**
     * 是否接受红包消息通知
     */
    @SerializedName("accept_packet_msg")
    private String redPacketMsg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public String getTradeMsg() {
        return tradeMsg;
    }

    public void setTradeMsg(String tradeMsg) {
        this.tradeMsg = tradeMsg;
    }

    public String getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(String systemMsg) {
        this.systemMsg = systemMsg;
    }

    public String getActivityMsg() {
        return activityMsg;
    }

    public void setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
    }

    public String getRedPacketMsg() {
        return redPacketMsg;
    }

    public void setRedPacketMsg(String redPacketMsg) {
        this.redPacketMsg = redPacketMsg;
    }

    /**
     * Only the exact string "2" gives true: e.g. msg "2" returns true, while null, "1" or " 2"
     * return false. The constant sits on the left so a missing field never throws.
     */
    public boolean isMsg() {
        return "2".equals(msg);
    }

    /**
     * Same rule as isMsg applied to orderMsg; all six checks repeat it, so changing the value that
     * means on requires editing every one of them.
     */
    public boolean isOrderMsg() {
        return "2".equals(orderMsg);
    }

    public boolean isTradeMsg() {
        return "2".equals(tradeMsg);
    }

    public boolean isSystemMsg() {
        return "2".equals(systemMsg);
    }

    public boolean isActivityMsg() {
        return "2".equals(activityMsg);
    }

    public boolean isRedPacketMsg() {
        return "2".equals(redPacketMsg);
    }
}
