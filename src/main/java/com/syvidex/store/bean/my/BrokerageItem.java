/*
 * One row of a commission list shown by a multi-type adapter, where each row is either a month
 * title or a record. getItemType turns the top flag into the view type.
 */
package com.syvidex.store.bean.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BrokerageItem implements MultiItemEntity {

    private String id;
    @SerializedName("live_end_time")
    private String liveEndTime;
    private String commission;
    @SerializedName("end_date")
    private String endDate;//所属月份，由列表分组时填入
    /**
     * No annotation, so Gson reads a key named top if one is present, and otherwise leaves false,
     * which makes the row a record.
     */
    private boolean top;//分组标题行

    public String getId() {
        return id;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getCommission() {
        return commission;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * 0 for a month title row, 1 for a record row.
     */
    @Override
    public int getItemType() {
        // Example: after setTop(true) this gives 0, and a freshly parsed item with top false gives
        // 1.
        return top ? 0 : 1;
    }
}
