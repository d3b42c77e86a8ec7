/*
 * Holds a snapshot of live stream state from Gson: a status text, a seen count, a like count kept
 * as text, a shell count and a StreamMember list from member_heads. The two long counts read as 0
 * when absent. The member list getter replaces a missing list with an immutable empty one.
 */
package com.syvidex.store.bean.streamer;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class StreamState {
    @SerializedName("live_status")
    private String status;//直播状态
    @SerializedName("show_see_num")
    private long seeNum;
    @SerializedName("live_like_num")
    private String likeNum;
    @SerializedName("shell_num")
    private long shellNum;
    @SerializedName("member_heads")
    private List<StreamMember> memberHeaderList;//观众头像列表

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(long seeNum) {
        this.seeNum = seeNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public long getShellNum() {
        return shellNum;
    }

    public void setShellNum(long shellNum) {
        this.shellNum = shellNum;
    }

    public List<StreamMember> getMemberHeaderList() {
        if (memberHeaderList == null) {
            // The immutable empty list is stored in the field, so adding to the result throws
            // UnsupportedOperationException until setMemberHeaderList replaces it.
            memberHeaderList = Collections.emptyList();
        }
        return memberHeaderList;
    }

    public void setMemberHeaderList(List<StreamMember> memberHeaderList) {
        this.memberHeaderList = memberHeaderList;
    }
}
