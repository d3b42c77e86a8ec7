/*
 * One page of feedback records with the current page number and the total page count.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackRecord {

    private List<FeedbackRecordItem> list;
    /**
     * page and page_count default to 0 if their keys are absent.
     */
    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public List<FeedbackRecordItem> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
