/*
 * Paging block holding the current page and the page_count total, both 0 when missing.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

public class Filter {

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
