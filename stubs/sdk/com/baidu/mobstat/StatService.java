// Stand-in for Baidu Mobstat's StatService (served, but it needs the pre-AndroidX support library and is a network beacon): only the members the app calls.
// Analytics: nothing is recorded or sent.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
