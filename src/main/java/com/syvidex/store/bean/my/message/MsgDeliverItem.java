/*
 * One delivery message: text, image, order number, date, read flag, jump target and id, and a
 * version string. Only the date and the read flag have setters.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

public class MsgDeliverItem {

    private String title;
    private String content;
    private String pic;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("cur_date")
    private String curDate;//所属日期，由分组填入
    /**
     * A missing no_read leaves 0, which the note reads as read.
     */
    @SerializedName("no_read")
    private int noRead;//0-已读
    /**
     * A missing jump_position leaves 0, which matches neither noted target.
     */
    @SerializedName("jump_position")
    private int jumpPosition;//1-订单详情 2-售后详情
    @SerializedName("jump_id")
    private String jumpId;
    /**
     * No annotation, so this is read from a version key.
     */
    private String version;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public int getNoRead() {
        return noRead;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }

    public int getJumpPosition() {
        return jumpPosition;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getVersion() {
        return version;
    }
}
