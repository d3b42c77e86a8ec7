// Stand-in for RxEasyHttp's HttpLog (not served by any registry): only the members the app calls.
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {

    private static final String TAG = "RxEasyHttp";

    private HttpLog() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
