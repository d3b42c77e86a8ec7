/*
 * Wraps one page of red-packet records together with its Info block, a paging Filter and an
 * is_real flag; the paging helpers read their numbers from the filter.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareRedPacket {

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<RedPacketItem> getList() {
        return list;
    }

    public void setList(List<RedPacketItem> list) {
        this.list = list;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
    /**
     * Requires filter to be non-null; with a page count of 3 it returns true on pages 1 and 2 and
     * false on page 3.
     */
    public boolean hasNextPage(){

        return filter.getPageCount() > filter.getPage();
    }
    public int getPage(){

        return filter.getPage();
    }

    public int getIsReal() {
        return isReal;
    }

    public void setIsReal(int isReal) {
        this.isReal = isReal;
    }

    private Info info;
    private List<RedPacketItem> list;
    private Filter filter;
    @SerializedName("is_real")
    private int isReal;

}
