/*
 * Holds a Gson-mapped brokerage response: an end date string and a list of BrokerageItem entries
 * read from "end_date" and "live_list", plus a nested record with id, live end time and
 * commission, all kept as raw strings.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrokerageBean {

    @SerializedName("end_date")
    private String endDate;
    /**
     * Left null when the JSON omits live_list, and the getter returns it as is, so callers must
     * check for null before iterating.
     */
    @SerializedName("live_list")
    private List<BrokerageItem> liveList;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<BrokerageItem> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<BrokerageItem> liveList) {
        this.liveList = liveList;
    }

    public static class LiveListBean {

        @SerializedName("id")
        private String id;
        @SerializedName("live_end_time")
        private String liveEndTime;
        /**
         * Commission stays the string as received, so any arithmetic on it needs parsing by the
         * caller first.
         */
        @SerializedName("commission")
        private String commission;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }
}
