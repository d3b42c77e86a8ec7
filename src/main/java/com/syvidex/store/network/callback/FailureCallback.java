/*
 * Callback that receives an int code and a message when a request fails.
 */
package com.syvidex.store.network.callback;

public interface FailureCallback {
    void onFailure(int code, String msg);
}
