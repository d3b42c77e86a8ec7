/*
 * Debug and info logging under one fixed tag. Output appears only while debug is true, and it
 * starts false and this class never changes it.
 */
package com.syvidex.store.utils;

import android.util.Log;

public class LogUtils {
    private static final String  TAG   = "chqi";
    private static       boolean debug = false;

    //分段查看Log日志
    public static void showLog(String msg) {
        // The message is trimmed and sent to info in 4000-character pieces. For example, 9000
        // characters give 4000, 4000 and 1000. An empty message logs nothing, and a null one
        // throws.
        final String trim = msg.trim();
        int index = 0;
        int maxLength = 4000;
        String sub;
        while (index < trim.length()) {
            if (trim.length() <= index + maxLength) {
                sub = trim.substring(index);
            } else {
                sub = trim.substring(index, index + maxLength);
            }
            index += maxLength;
            LogUtils.info(sub);
        }

    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }
}
