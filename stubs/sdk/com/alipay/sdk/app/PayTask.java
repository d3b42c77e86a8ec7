// Stand-in for Alipay SDK's PayTask (served, but it cannot load without its library R class and pays over the network): only the members the app calls.
// Payment: nothing is paid. Every call answers at once, without starting any screen, that the
// user cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static final String STATUS_CANCELLED = "6001";
    static final String MEMO_CANCELLED = "用户取消";

    public PayTask(Activity activity) {
    }

    /**
     * @return "resultStatus={6001};memo={...};result={}"
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
    }

    /**
     * @return the keys resultStatus ("6001"), memo and result ("")
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("memo", MEMO_CANCELLED);
        result.put("result", "");
        return result;
    }
}
