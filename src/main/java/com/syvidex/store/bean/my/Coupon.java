/*
 * Gson-mapped page of coupon results: the CouponItem list plus paging counters, where hasNextPage
 * compares the total page count with the current page to decide whether more can be loaded.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Coupon {
    private List<CouponItem> list;

    /**
     * The JSON key is spelled page_totle; the annotation must match it exactly or pageCount stays
     * 0.
     */
    @SerializedName("page_totle")
    private int pageCount;
    @SerializedName("page")
    private int page;
    @SerializedName("record_count")
    private String recordCount;

    public List<CouponItem> getList() {
        return list;
    }

    public void setList(List<CouponItem> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPage() {
        return page;
    }

    /**
     * True only while pageCount exceeds page, e.g. 3 > 2 gives true but 3 > 3 gives false; if both
     * keys are missing both fields are 0 and it returns false.
     */
    public boolean hasNextPage() {
        return pageCount > page;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
