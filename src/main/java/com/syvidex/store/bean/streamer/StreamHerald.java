/*
 * A page of stream announcements: the HeraldItem list, counts of ongoing and overdue announcements
 * as strings, and page with pageCount for paging. Gson leaves list null when the key is absent.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamHerald {

    private List<HeraldItem> list;
    @SerializedName("ing_count")
    private String ingCount;
    @SerializedName("overdue_count")
    private String overdueCount;
    private int page;
    @SerializedName("page_count")
    private int pageCount;

    public List<HeraldItem> getList() {
        return list;
    }

    public String getIngCount() {
        return ingCount;
    }

    public String getOverdueCount() {
        return overdueCount;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * One announced stream: id, title, cover and planned start time.
     */
    public static class HeraldItem {

        @SerializedName("live_id")
        private String id;
        @SerializedName("live_name")
        private String name;
        @SerializedName("live_cover")
        private String cover;
        /**
         * Seconds, while Java time APIs use milliseconds: multiply by 1000 first, so 90 becomes
         * 90000 ms.
         */
        @SerializedName("notice_start_time")
        private long time;//预告开播时间（秒）

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public long getTime() {
            return time;
        }
    }
}
