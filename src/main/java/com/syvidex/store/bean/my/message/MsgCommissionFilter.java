/*
 * Paging for commission messages: the current page and page_count, both 0 when missing.
 */
package com.syvidex.store.bean.my.message;

import com.google.gson.annotations.SerializedName;

public class MsgCommissionFilter {

    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
