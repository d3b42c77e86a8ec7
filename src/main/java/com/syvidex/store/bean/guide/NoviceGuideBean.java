package com.syvidex.store.bean.guide;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoviceGuideBean {

    private List<ListBean> list;
    @SerializedName("page_count")
    private int pageCount;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class ListBean {

        private String title;
        @SerializedName("cover_image")
        private String coverImage;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getUrl() {
            return url;
        }
    }
}
