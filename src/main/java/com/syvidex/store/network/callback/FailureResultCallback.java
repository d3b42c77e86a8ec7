/*
 * Callback for failures that receives the parsed JSON result, an error code and a message.
 */
package com.syvidex.store.network.callback;

import org.json.JSONObject;

public interface FailureResultCallback {
    void onFailure(JSONObject result, int errorCode, String msg);
}
