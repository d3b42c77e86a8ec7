/*
 * Describes one submitted feedback record as Gson maps it: a service code, reply state, chosen
 * question, order id, question description, submit time, and reply text and time. Three getters
 * replace missing values with display text: an empty, null, "null" or "(null)" order id or
 * description yields 无, and a reply text in any of those states yields 暂无回复内容. The other getters
 * return their fields unchanged, and the class is Serializable so an instance can be written out
 * whole.
 */
package com.syvidex.store.bean.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackRecordItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * set stays compatible.
     */
    private static final long serialVersionUID = -4044273294104348872L;
    //        客服编码
    @SerializedName("service_id")
    private String code;
    //        是否回复
    @SerializedName("is_return")
    private String state;
    //        问题
    @SerializedName("question_select_desc")
    private String question;
    //        订单id
    @SerializedName("order_id_str")
    private String orderId;
    //        问题描述
    @SerializedName("question_desc")
    private String questionDetail;
    //        提交时间
    @SerializedName("c_time")
    private String time;
    //        回复内容
    @SerializedName("return_desc")
    private String returnDesc;
    //        回复时间
    @SerializedName("return_time")
    private String returnTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOrderId() {
        // The literal strings "null" and "(null)" are treated like an empty value; the placeholder
        // is only returned, the stored field is left as it was.
        if (TextUtils.isEmpty(orderId) || "null".equals(orderId) || "(null)".equals(orderId))
            return "无";
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQuestionDetail() {
        if (TextUtils.isEmpty(questionDetail) || "null".equals(questionDetail) || "(null)".equals(questionDetail))
            return "无";
        return questionDetail;
    }

    public void setQuestionDetail(String questionDetail) {
        this.questionDetail = questionDetail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReturnDesc() {
        // Same check as the order id, with a placeholder for a missing reply; getReturnTime has no
        // such fallback and can still return null.
        if (TextUtils.isEmpty(returnDesc) || "null".equals(returnDesc) || "(null)".equals(returnDesc))
            return "暂无回复内容";
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }
}
