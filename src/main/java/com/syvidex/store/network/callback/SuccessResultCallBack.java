/*
 * Callback handed the parsed JSON result on success; it may throw JSONException.
 */
package com.syvidex.store.network.callback;

import org.json.JSONException;
import org.json.JSONObject;

public interface SuccessResultCallBack {
    void onSuccess(JSONObject result) throws JSONException;
}
