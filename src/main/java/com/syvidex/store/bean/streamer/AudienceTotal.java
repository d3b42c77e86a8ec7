/*
 * One page of a live room's audience as Gson reads it: the member list, the audience count, and
 * page with pageCount for paging.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudienceTotal {

    /**
     * Gson leaves this null when the response has no list key, so check it before iterating.
     */
    @SerializedName("list")
    private List<Audience> audienceList;
    private int num;//观众人数
    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public List<Audience> getAudienceList() {
        return audienceList;
    }

    public int getNum() {
        return num;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
