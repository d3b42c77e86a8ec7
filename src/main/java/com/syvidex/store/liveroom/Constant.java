/*
 * Holds the live-room package's default error code, -1.
 */
package com.syvidex.store.liveroom;

public class Constant {

    public final static int DEFAULT_ERROR_CODE = -1; //默认错误码

}
