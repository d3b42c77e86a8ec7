/*
 * One date group of MsgSystemItem entries parsed from JSON, with the group's cur_date and sort_key
 * kept as plain text.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgSystemBean {

    @SerializedName("cur_date")
    private String curDate;
    @SerializedName("sort_key")
    private String sortKey;
    /**
     * Gson leaves this null, not empty, when the data key is missing, so check before looping over
     * it.
     */
    @SerializedName("data")
    private List<MsgSystemItem> data;

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public List<MsgSystemItem> getData() {
        return data;
    }

    public void setData(List<MsgSystemItem> data) {
        this.data = data;
    }
}
