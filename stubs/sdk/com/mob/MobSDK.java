// Stand-in for MobSDK's MobSDK (not served by any registry): only the members the app calls.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static void init(Context context, String appKey, String appSecret) {
        init(context);
    }

    /** @return the context given to init, or null before init */
    public static Context getContext() {
        return sContext;
    }
}
