// Stand-in for Alipay SDK's AuthTask (served, but it cannot load without its library R class and pays over the network): only the members the app calls.
// Sign-in: nothing is authorised. Every call answers at once that the user cancelled (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * @return the keys resultStatus ("6001"), memo and result ("")
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return PayTask.cancelled();
    }
}
