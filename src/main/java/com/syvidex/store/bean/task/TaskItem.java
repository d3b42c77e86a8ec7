/*
 * Describes one task list entry as Gson parses it. It holds an id, name, picture, data_time,
 * task_type, max_num, text, over value, a numeric status with its display name, and two starfish
 * price strings. Only status is a primitive int, so it reads as 0 when missing. Every other field
 * is a String returned unchanged, so absent keys give null.
 */
package com.syvidex.store.bean.task;

import com.google.gson.annotations.SerializedName;

/**
 * 任务列表信息
 */
public class TaskItem {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("pic")
    private String pic;
    @SerializedName("data_time")
    private String dataTime;
    /**
     * task_type, max_num and over arrive as text. No getter converts them, so callers compare or
     * parse the strings themselves.
     */
    @SerializedName("task_type")
    private String taskType;
    @SerializedName("max_num")
    private String maxNum;
    @SerializedName("text")
    private String text;
    @SerializedName("over")
    private String over;
    /**
     * status holds the raw code and status_name the matching text. The two are set independently,
     * so updating one through its setter leaves the other as it was.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("status_name")
    private String statusName;
    /**
     * Both price fields are plain strings, with no numeric parsing or default applied here.
     */
    @SerializedName("starfish")
    private String starfish;//初级申领价格
    @SerializedName("starfish_vip")
    private String starfishVip;//高级申领价格

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStarfish() {
        return starfish;
    }

    public void setStarfish(String starfish) {
        this.starfish = starfish;
    }

    public String getStarfishVip() {
        return starfishVip;
    }

    public void setStarfishVip(String starfishVip) {
        this.starfishVip = starfishVip;
    }
}
