/*
 * Maps, via Gson, the payload for one live room. It nests a LiveInfo and a MemberInfo with report
 * reasons, the current Goods2 item, an IM app id and signature, member avatars, gift, recharge and
 * red-packet lists, and a report interval. Besides plain accessors it derives two views: the
 * report interval in milliseconds and a list of report reason names. Two list getters turn a null
 * list into an empty one, but with different mutability.
 */
package com.syvidex.store.bean.live;

import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.ImMessage;
import com.syvidex.store.bean.streamer.StreamMember;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveDetail2 {

    @SerializedName("live")
    private LiveInfo liveInfo;

    @SerializedName("member")
    private MemberInfo memberInfo;

    @SerializedName("report_reason")
    private List<Report> reportReason;//举报原因

    /**
     * A single Goods2 object, which is null when inter_goods is absent.
     */
    @SerializedName("inter_goods")
    private Goods2 currentGoods;

    @SerializedName("im_appid")
    private long imAppId;

    @SerializedName("sign")
    private String sign;

    @SerializedName("member_heads")
    private List<StreamMember> memberHeaderList;

    @SerializedName("started_remind")
    private String startRemind;//开播提醒

    @SerializedName("gift_tips")
    private String giftTip;

    @SerializedName("gift_list")
    private List<Gift> giftList;//礼物列表

    @SerializedName("recharge_list")
    private List<Recharge> rechargeList;//充值列表

    @SerializedName("give_packet_list")
    private List<ImMessage> redPacketList;//红包列表

    @SerializedName("reported_delta_time")
    private int reportTime;//秒



    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<Report> getReportReason() {
        return reportReason;
    }

    public void setReportReason(List<Report> reportReason) {
        this.reportReason = reportReason;
    }

    public String getStartRemind() {
        return startRemind;
    }

    public void setStartRemind(String startRemind) {
        this.startRemind = startRemind;
    }

    public Goods2 getCurrentGoods() {
        return currentGoods;
    }

    public void setCurrentGoods(Goods2 currentGoods) {
        this.currentGoods = currentGoods;
    }

    public long getImAppId() {
        return imAppId;
    }

    public void setImAppId(long imAppId) {
        this.imAppId = imAppId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<StreamMember> getMemberHeaderList() {
        // Stores Collections.emptyList() in place of null. That list is immutable, so adding to
        // the returned list throws UnsupportedOperationException.
        if(memberHeaderList == null)memberHeaderList = Collections.emptyList();
        return memberHeaderList;
    }

    public void setMemberHeaderList(List<StreamMember> memberHeaderList) {
        this.memberHeaderList = memberHeaderList;
    }

    public String getGiftTip() {
        return giftTip;
    }

    public void setGiftTip(String giftTip) {
        this.giftTip = giftTip;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public List<Recharge> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<Recharge> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public List<ImMessage> getRedPacketList() {
        // Unlike the member avatar list, null becomes a new ArrayList that is kept in the field.
        // Items a caller adds to the returned list therefore stay on this object.
        if(redPacketList == null)redPacketList = new ArrayList<>();
        return redPacketList;
    }

    public void setRedPacketList(List<ImMessage> redPacketList) {
        this.redPacketList = redPacketList;
    }

    public int getReportTime() {
        return reportTime;
    }

    public void setReportTime(int reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * Multiplies in int arithmetic; for example, 30 seconds gives 30000. Values above 2147483
     * seconds overflow and wrap to negative numbers.
     */
    public int getReportMilliseconds() {
        return reportTime * 1000;
    }

    /**
     * Builds a fresh list holding each Report's getName() in iteration order. A null reportReason
     * gives an empty list, and changes to the result do not touch this object. A null name is
     * copied as null.
     */
    public ArrayList<String> getReportList() {
        ArrayList<String> reportList = new ArrayList<>();
        if(reportReason != null) {
            for (Report report : reportReason) {
                reportList.add(report.getName());
            }
        }
        return reportList;
    }
}
