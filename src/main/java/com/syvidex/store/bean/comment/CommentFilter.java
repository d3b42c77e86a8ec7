package com.syvidex.store.bean.comment;

import com.google.gson.annotations.SerializedName;

public class CommentFilter {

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
