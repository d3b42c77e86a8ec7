/*
 * One date and the commission entries listed under it, read from the JSON keys cur_date and data.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MsgCommissionDate {

    @SerializedName("cur_date")
    private String date;
    private List<MsgCommission> data;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns a new empty list when data is null, so loops need no null check. Anything added to
     * that empty list is not stored back.
     */
    public List<MsgCommission> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<MsgCommission> data) {
        this.data = data;
    }
}
