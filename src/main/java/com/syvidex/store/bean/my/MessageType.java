/*
 * One message category: name, preview content, image and a count.
 */
package com.syvidex.store.bean.my;

public class MessageType {

    private String name;
    private String content;
    private String pic;
    /**
     * num is an int, and a missing key gives 0.
     */
    private int num;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public int getNum() {
        return num;
    }
}
