/*
 * One date group of MsgActItem entries read from JSON, carrying the group's cur_date and sort_key
 * text alongside its list.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgActBean {

    @SerializedName("sort_key")
    private String sortKey;
    @SerializedName("cur_date")
    private String curDate;

    /**
     * Null when the key is absent rather than an empty list, so callers that iterate it must check
     * first.
     */
    @SerializedName("data")
    private List<MsgActItem> data;

    public List<MsgActItem> getData() {
        return data;
    }

    public void setData(List<MsgActItem> data) {
        this.data = data;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }
}
