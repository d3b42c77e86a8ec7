/*
 * Task center payload parsed by Gson: VIP flag, member verification and anchor state, sign-in
 * reminder and today's sign-in state, sign-in rewards for normal and VIP members, balances, VIP
 * text and sign rule, the sign-in days, an invite summary and the task list. Only remind has a
 * setter, so it alone can change after parsing. Missing int fields read as 0, and missing objects
 * or lists as null.
 */
package com.syvidex.store.bean.task;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskCenterBean {

    @SerializedName("is_vip")
    private int isVip;
    private MemberBean member;
    private int remind;//1-已开启签到提醒
    @SerializedName("sign_today")
    private int signToday;//1-今日已签到
    @SerializedName("sign_starfish")
    private String signStarfish;
    @SerializedName("sign_starfish_vip")
    private String signStarfishVip;
    private String starfish;
    private String price;
    @SerializedName("vip_text")
    private String vipText;
    @SerializedName("sign_rule")
    private String signRule;
    private List<SignBean> sign;
    private InviteInfoBean invite;
    @SerializedName("task_list")
    private List<TaskItem> taskList;

    public int getIsVip() {
        return isVip;
    }

    public MemberBean getMember() {
        return member;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getSignToday() {
        return signToday;
    }

    public String getSignStarfish() {
        return signStarfish;
    }

    public String getSignStarfishVip() {
        return signStarfishVip;
    }

    public String getStarfish() {
        return starfish;
    }

    public String getPrice() {
        return price;
    }

    public String getVipText() {
        return vipText;
    }

    public String getSignRule() {
        return signRule;
    }

    public List<SignBean> getSign() {
        return sign;
    }

    public InviteInfoBean getInvite() {
        return invite;
    }

    public List<TaskItem> getTaskList() {
        return taskList;
    }

    /**
     * Member state as three raw strings: auth from is_authentication, authStatus from
     * look_is_authentication and anchor from is_anchor.
     */
    public static class MemberBean {

        @SerializedName("is_authentication")
        private String auth;
        @SerializedName("look_is_authentication")
        private String authStatus;
        @SerializedName("is_anchor")
        private String anchor;

        public String getAuth() {
            return auth;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public String getAnchor() {
            return anchor;
        }
    }

    /**
     * One sign-in day: its day number, reward price, label text and an int status.
     */
    public static class SignBean {

        private int num;//第几天
        private String price;
        private String text;
        private int status;

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Invite summary: today's count tCount read from t_count, plus count and price, all strings.
     */
    public static class InviteInfoBean {

        @SerializedName("t_count")
        private String tCount;//今日邀请
        private String count;
        private String price;

        public String getCount() {
            return count;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Named getTCount to match the tCount field read from t_count.
         */
        public String getTCount() {
            return tCount;
        }
    }
}
