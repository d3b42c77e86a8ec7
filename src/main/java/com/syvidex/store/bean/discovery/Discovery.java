package com.syvidex.store.bean.discovery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Discovery {

    private List<DiscoveryItem> list;
    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public List<DiscoveryItem> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
