/*
 * Pulls the resultStatus value out of a semicolon-separated payment result string and ignores
 * every other field. Empty or malformed input leaves the status null.
 */
package com.syvidex.store.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析PayTask.pay返回的 "resultStatus={9000};memo={...};result={...}"，9000为支付成功
 */
public class PayResult {

    private static final String KEY_RESULT_STATUS = "resultStatus";

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // When several segments start with resultStatus, the last one wins.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith(KEY_RESULT_STATUS)) {
                resultStatus = getValue(resultParam, KEY_RESULT_STATUS);
            }
        }
    }

    /**
     * The text between "key={" and the last "}", e.g. "resultStatus={6001}" gives "6001".
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // end < prefix.length() rejects a segment whose last "}" is missing or sits inside the
        // prefix. For example, "resultStatus={" gives null, while "resultStatus={}" gives "".
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
