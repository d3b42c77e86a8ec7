/*
 * Models the wallet payload that Gson reads: a nested member with an id and diamond and red-packet
 * balances, a list of recharge bill items and the address of the recharge agreement. Values are
 * kept as strings, and each stays null when its key is missing, including the list, which has no
 * empty-list fallback.
 */
package com.syvidex.store.bean.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletBean {

    @SerializedName("member")
    private MemberBean member;
    @SerializedName("recharge_list")
    private List<BillItem> rechargeList;

    @SerializedName("recharge_protocol_url")
    private String rechargeProtocolUrl;


    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getRechargeProtocolUrl() {
        return rechargeProtocolUrl;
    }

    public void setRechargeProtocolUrl(String rechargeProtocolUrl) {
        this.rechargeProtocolUrl = rechargeProtocolUrl;
    }

    public List<BillItem> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<BillItem> rechargeList) {
        this.rechargeList = rechargeList;
    }

    /**
     * Declared static, so Gson can create it without an enclosing WalletBean instance; the
     * balances stay strings and must be parsed before any arithmetic.
     */
    public static class MemberBean {

        @SerializedName("member_id")
        private String memberId;
        @SerializedName("diamond_balance")
        private String diamondBalance;
        @SerializedName("red_packet_balance")
        private String redPacketBalance;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getDiamondBalance() {
            return diamondBalance;
        }

        public void setDiamondBalance(String diamondBalance) {
            this.diamondBalance = diamondBalance;
        }

        public String getRedPacketBalance() {
            return redPacketBalance;
        }

        public void setRedPacketBalance(String redPacketBalance) {
            this.redPacketBalance = redPacketBalance;
        }



    }
}
