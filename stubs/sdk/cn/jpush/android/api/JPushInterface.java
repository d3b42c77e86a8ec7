// Stand-in for JPush's JPushInterface (not served by any registry): only the members the app calls.
// Push: no network and no registration, so the registration id stays empty and alias calls do
// nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
