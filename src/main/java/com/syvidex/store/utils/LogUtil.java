/*
 * Writes long strings at error level in pieces, and silently skips a null or empty tag or message.
 */
package com.syvidex.store.utils;

import android.util.Log;

/**
 * 此工具类会将整个字符串分成许多块（每块3072个字符内），并打印每一块的Log。
 * <p>
 * 此工具类可以打印比较长的JSON文本（接口返回值）
 */
public class LogUtil {

    public static void e(String tag, String str) {
        if (tag == null || tag.length() == 0
                || str == null || str.length() == 0) {
            return;
        }
        int   max_str_length = 3 * 1024;
        // For example, 7000 characters are logged as pieces of 3072, 3072 and 856.
        while (str.length() > max_str_length) {
            String  part  = str.substring(0, max_str_length);
            str = str.substring(max_str_length);
            Log.e(tag, part);
        }
        Log.e(tag, str);
    }

}
