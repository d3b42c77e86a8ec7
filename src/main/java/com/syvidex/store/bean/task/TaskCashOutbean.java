/*
 * Holds data that Gson parses from a response with all_price, now_price, get_time, rule, member
 * and gear keys. The two amounts stay as text. member becomes a nested MemberBean, and gear
 * becomes a list of TaskCashOutItem entries. MemberBean carries a member id, login name and real
 * name, plus two groups of fields with wx_ and ali_ prefixes. Every getter in both classes returns
 * its field unchanged, so any key missing from the JSON gives null, including member and gear.
 */
package com.syvidex.store.bean.task;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskCashOutbean {

    @SerializedName("all_price")
    private String allPrice;
    @SerializedName("now_price")
    private String nowPrice;
    /**
     * The field is named getTime, so its accessors become getGetTime and setGetTime. Renaming the
     * field changes those names but not the get_time key Gson reads.
     */
    @SerializedName("get_time")
    private String getTime;
    @SerializedName("rule")
    private String rule;
    @SerializedName("member")
    private MemberBean member;
    /**
     * getGear has no null fallback, so a missing gear key leaves this null and callers must check
     * before iterating.
     */
    @SerializedName("gear")
    private List<TaskCashOutItem> gear;

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public List<TaskCashOutItem> getGear() {
        return gear;
    }

    public void setGear(List<TaskCashOutItem> gear) {
        this.gear = gear;
    }


    /**
     * The class is static, so Gson can construct it on its own without a reference to an enclosing
     * TaskCashOutbean. Making it an inner class would break that.
     */
    public static class MemberBean {

        @SerializedName("member_id")
        private String memberId;
        @SerializedName("login_name")
        private String loginName;
        /**
         * The wx_ and ali_ fields are independent strings. Nothing here checks that either group
         * is complete, so any one of them can be null while the others are set.
         */
        @SerializedName("wx_id")
        private String wxId;
        @SerializedName("wx_num")
        private String wxNum;
        @SerializedName("real_name")
        private String realName;
        @SerializedName("ali_id")
        private String aliId;
        @SerializedName("ali_num")
        private String aliNum;
        @SerializedName("ali_real_name")
        private String aliRealName;
        @SerializedName("ali_openid")
        private String aliOpenid;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getWxId() {
            return wxId;
        }

        public void setWxId(String wxId) {
            this.wxId = wxId;
        }

        public String getWxNum() {
            return wxNum;
        }

        public void setWxNum(String wxNum) {
            this.wxNum = wxNum;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAliId() {
            return aliId;
        }

        public void setAliId(String aliId) {
            this.aliId = aliId;
        }

        public String getAliNum() {
            return aliNum;
        }

        public void setAliNum(String aliNum) {
            this.aliNum = aliNum;
        }

        public String getAliRealName() {
            return aliRealName;
        }

        public void setAliRealName(String aliRealName) {
            this.aliRealName = aliRealName;
        }

        public String getAliOpenid() {
            return aliOpenid;
        }

        public void setAliOpenid(String aliOpenid) {
            this.aliOpenid = aliOpenid;
        }
    }
}
