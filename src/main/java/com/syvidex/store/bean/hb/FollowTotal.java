/*
 * Holds, via Gson field mapping, one page of Follow entries with the total page count and a follow
 * flag kept as a raw string. Nothing is defaulted, so getFollowList returns null rather than an
 * empty list when live_list is absent.
 */
package com.syvidex.store.bean.hb;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowTotal {

    @SerializedName("live_list")
    private List<Follow> followList;//关注的直播列表

    @SerializedName("page_count")
    private int pageCount;//总页数

    @SerializedName("is_fav_anchor")
    private String isFollow;//是否关注该主播

    public List<Follow> getFollowList() {
        return followList;
    }

    public void setFollowList(List<Follow> followList) {
        this.followList = followList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
