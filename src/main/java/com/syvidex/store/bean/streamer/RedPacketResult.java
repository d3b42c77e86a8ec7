/*
 * Outcome of opening a red packet: an int status, the server message read from msg, an amount
 * string, and a list of RedPacketResultItem entries, each a nickname and amount.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedPacketResult {

    private int status;//1-抢到
    @SerializedName("msg")
    private String message;
    private String price;
    private List<RedPacketResultItem> list;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPrice() {
        return price;
    }

    public List<RedPacketResultItem> getList() {
        return list;
    }
}
