/*
 * One page of TaoFans users with page number and page count, both 0 when absent.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaoFansTotal {

    private List<TaoFans> list;
    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public List<TaoFans> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
