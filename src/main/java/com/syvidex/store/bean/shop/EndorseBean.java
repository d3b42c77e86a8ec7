/*
 * One page of ShareCommentBean entries plus the page_count value, both read by Gson.
 */
package com.syvidex.store.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EndorseBean {

    private List<ShareCommentBean> list;
    @SerializedName("page_count")
    private int pageCount;

    public List<ShareCommentBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }
}
