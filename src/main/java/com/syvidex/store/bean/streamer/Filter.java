/*
 * A filter choice pairing a display name with an image resource id, both set only by the
 * constructor.
 */
package com.syvidex.store.bean.streamer;

public class Filter {

    private String name;
    private int image;//效果图资源

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public Filter(String name, int image) {
        this.name = name;
        this.image = image;
    }
}
