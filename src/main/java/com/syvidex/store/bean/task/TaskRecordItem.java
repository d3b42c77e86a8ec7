/*
 * A row for a month-grouped record list shown by a multi-type adapter: Gson fills picture, title,
 * time, type, price and end date, while top marks a month title row and decides getItemType.
 */
package com.syvidex.store.bean.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class TaskRecordItem implements MultiItemEntity {

    private String pic;
    private String title;
    private String time;
    /**
     * type is the record's own kind; the adapter view type comes from top, not from this field.
     */
    private int type;//1-收入
    private String price;
    @SerializedName("end_date")
    private String endDate;//所属月份，由列表分组时填入
    private boolean top;//分组标题行

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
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
        // Any adapter showing these must register layouts for both view types 0 and 1.
        return top ? 0 : 1;
    }
}
