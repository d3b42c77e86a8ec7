/*
 * Groups feedback items by category as Gson reads them from four upper-case JSON keys: service,
 * goods, system and other advice, each kept as its own list of FeedbackItem with a plain getter
 * and setter.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feedback {

    /**
     * Each list is null when its key is absent from the JSON, and no getter substitutes an empty
     * list, so callers must handle null separately for every category.
     */
    @SerializedName("SERVICE_ADVICE")
    private List<FeedbackItem> serviceAdviceList;
    @SerializedName("GOODS_ADVICE")
    private List<FeedbackItem> goodsAdviceList;
    @SerializedName("SYSTEM_ADVICE")
    private List<FeedbackItem> systemAdviceList;
    @SerializedName("OTHER_ADVICE")
    private List<FeedbackItem> otherAdviceList;

    public List<FeedbackItem> getServiceAdviceList() {
        return serviceAdviceList;
    }

    public void setServiceAdviceList(List<FeedbackItem> serviceAdviceList) {
        this.serviceAdviceList = serviceAdviceList;
    }

    public List<FeedbackItem> getGoodsAdviceList() {
        return goodsAdviceList;
    }

    public void setGoodsAdviceList(List<FeedbackItem> goodsAdviceList) {
        this.goodsAdviceList = goodsAdviceList;
    }

    public List<FeedbackItem> getSystemAdviceList() {
        return systemAdviceList;
    }

    public void setSystemAdviceList(List<FeedbackItem> systemAdviceList) {
        this.systemAdviceList = systemAdviceList;
    }

    public List<FeedbackItem> getOtherAdviceList() {
        return otherAdviceList;
    }

    public void setOtherAdviceList(List<FeedbackItem> otherAdviceList) {
        this.otherAdviceList = otherAdviceList;
    }
}
