/*
 * Describes one slide of a goods detail banner for a multi-type BaseQuickAdapter, with getItemType
 * returning the stored type. The static factories pick one of three type constants and fill only
 * the fields that type uses. The other URL fields get empty strings rather than null. Only normal
 * items carry a position; video and rotate items get 0.
 */
package com.syvidex.store.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsDetailBanner implements MultiItemEntity {

    /**
     * Item type codes returned by getItemType; they are distinct so the three kinds of slide can
     * be told apart.
     */
    public final static int TYPE_NORMAL = 0x7777;
    public final static int TYPE_VIDEO = 0x7778;
    public final static int TYPE_ROTATE_IMAGE = 0x7779;



    private String url;
    private String videoUrl;
    private String rotateUrl;
    private int type;
    private int position;

    /**
     * For video items, url holds the thumbnail and videoUrl the video address.
     */
    public static GoodsDetailBanner initVideoItem(String thumbnail, String videoUrl) {
        return new GoodsDetailBanner(thumbnail, videoUrl, "", TYPE_VIDEO, 0);
    }

    public static GoodsDetailBanner initNormalItem(String url, int position) {
        return new GoodsDetailBanner(url, TYPE_NORMAL, position);
    }

    public static GoodsDetailBanner initRotateImageItem(String url, String rotateUrl) {
        return new GoodsDetailBanner(url, "", rotateUrl, TYPE_ROTATE_IMAGE, 0);
    }

    /**
     * Shorthand that leaves videoUrl and rotateUrl as empty strings.
     */
    public GoodsDetailBanner(String url, int type, int position) {
        this(url, "", "", type, position);
    }

    public GoodsDetailBanner(String url, String videoUrl, String rotateUrl, int type, int position) {
        this.url = url;
        this.videoUrl = videoUrl;
        this.rotateUrl = rotateUrl;
        this.type = type;
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getRotateUrl() {
        return rotateUrl;
    }

    public void setRotateUrl(String rotateUrl) {
        this.rotateUrl = rotateUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
