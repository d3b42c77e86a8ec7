/*
 * Paging state from a response: the current page and the total page count, both 0 when absent.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

public class PageInfo {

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
