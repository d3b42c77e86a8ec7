package com.syvidex.store.bean;

/**
 * 图片实体
 */
public class ImagePic {
    /**
     * Plain public fields with no accessors. selected starts as false.
     */
    public int id;            // 图片id
    public String path; // 图片路径
    public long date; // 图片添加时间
    public boolean selected; //判断是否选择
}
