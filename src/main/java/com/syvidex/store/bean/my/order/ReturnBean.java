/*
 * Holds a list of history entries read from the discuse_history key. Each entry has a title,
 * content, two time strings, optional pictures, and a copy flag together with the delivery number
 * that the flag applies to. Gson fills it, and there are only getters.
 */
package com.syvidex.store.bean.my.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnBean {

    @SerializedName("discuse_history")
    private List<DiscuseHistoryBean> discuseHistory;

    public List<DiscuseHistoryBean> getDiscuseHistory() {
        return discuseHistory;
    }

    public static class DiscuseHistoryBean {

        private String title;
        private String content;
        @SerializedName("time_one")
        private String timeOne;
        @SerializedName("time_two")
        private String timeTwo;
        /**
         * An int flag, so code checks it against the value given in the note. When the key is
         * absent, Gson leaves it at 0.
         */
        @SerializedName("need_copy")
        private int needCopy;//1-显示复制
        @SerializedName("pic_list")
        private List<String> picList;
        /**
         * Kept apart from content, so the number to copy need not be parsed out of the displayed
         * text.
         */
        @SerializedName("copy_deliver_no")
        private String copyDeliverNo;//复制的物流单号

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTimeOne() {
            return timeOne;
        }

        public String getTimeTwo() {
            return timeTwo;
        }

        public int getNeedCopy() {
            return needCopy;
        }

        public List<String> getPicList() {
            return picList;
        }

        public String getCopyDeliverNo() {
            return copyDeliverNo;
        }
    }
}
