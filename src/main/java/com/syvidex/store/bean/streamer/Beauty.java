/*
 * A beauty-effect choice pairing an icon resource id with a display name; both are set only by the
 * constructor and never change.
 */
package com.syvidex.store.bean.streamer;

public class Beauty {

    private int image;//图标资源
    private String name;

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Beauty(int image, String name) {
        this.image = image;
        this.name = name;
    }
}
