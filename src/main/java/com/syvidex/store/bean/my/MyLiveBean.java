/*
 * Holds the live-streaming stats payload that Gson reads: shell balances and earnings, daily fan
 * and view counts, total play time, a contribution ranking and commission totals. Each value is
 * kept as the raw string from the JSON, so arithmetic or numeric comparison needs parsing first,
 * and each field stays null when its key is missing.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyLiveBean {

    /**
     * Amounts are stored as text, so "12.50" and "12.5" are different strings even though they are
     * equal in value; compare them only after parsing.
     */
    @SerializedName("shell_balance")
    private String shellBalance;//贝壳余额
    @SerializedName("shell_balance_money")
    private String shellBalanceMoney;//贝壳余额金额
    @SerializedName("today_shell")
    private String todayShell;//今日收益
    @SerializedName("total_shell")
    private String totalShell;//累计收益
    @SerializedName("today_fans_num")
    private String todayFansNum;//今日新增粉丝数量
    @SerializedName("today_view_num")
    private String todayViewNum;//今日累计浏览数量
    @SerializedName("total_view_num")
    private String totalViewNum;//累计浏览数量
    @SerializedName("sum_play_time")
    private String sumPlayTime;//播放总时长
    /**
     * Left null when the key is absent; unlike the list getters in MyIndex, this class has no
     * empty-list fallback.
     */
    @SerializedName("contribute_list")
    private List<ContributionItem> contributeList;//贡献排行榜数据源
    /**
     * The three commission fields are independent strings, and nothing here checks that the
     * balance plus the withdrawn amount matches the total.
     */
    @SerializedName("commission_total")
    private String commissionTotal;    //总佣金
    @SerializedName("commission_balance")
    private String commissionBalance;  //可提现佣金
    @SerializedName("commission_withdraw")
    private String commissionWithdraw; //已提现佣金


    public String getShellBalance() {
        return shellBalance;
    }

    public void setShellBalance(String shellBalance) {
        this.shellBalance = shellBalance;
    }

    public String getShellBalanceMoney() {
        return shellBalanceMoney;
    }

    public void setShellBalanceMoney(String shellBalanceMoney) {
        this.shellBalanceMoney = shellBalanceMoney;
    }

    public String getTodayShell() {
        return todayShell;
    }

    public void setTodayShell(String todayShell) {
        this.todayShell = todayShell;
    }

    public String getTotalShell() {
        return totalShell;
    }

    public void setTotalShell(String totalShell) {
        this.totalShell = totalShell;
    }

    public String getTodayFansNum() {
        return todayFansNum;
    }

    public void setTodayFansNum(String todayFansNum) {
        this.todayFansNum = todayFansNum;
    }

    public String getTodayViewNum() {
        return todayViewNum;
    }

    public void setTodayViewNum(String todayViewNum) {
        this.todayViewNum = todayViewNum;
    }

    public String getTotalViewNum() {
        return totalViewNum;
    }

    public void setTotalViewNum(String totalViewNum) {
        this.totalViewNum = totalViewNum;
    }

    public String getSumPlayTime() {
        return sumPlayTime;
    }

    public void setSumPlayTime(String sumPlayTime) {
        this.sumPlayTime = sumPlayTime;
    }

    /**
     * Returns the field as stored, possibly null, so callers should check it before iterating.
     */
    public List<ContributionItem> getContributeList() {
        return contributeList;
    }

    public void setContributeList(List<ContributionItem> contributeList) {
        this.contributeList = contributeList;
    }

    public String getCommissionTotal() {
        return commissionTotal;
    }

    public void setCommissionTotal(String commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public String getCommissionWithdraw() {
        return commissionWithdraw;
    }

    public void setCommissionWithdraw(String commissionWithdraw) {
        this.commissionWithdraw = commissionWithdraw;
    }
}
