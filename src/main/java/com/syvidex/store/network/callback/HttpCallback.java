/*
 * Callback with three outcomes for an HTTP call: response text, error text, or cancellation.
 */
package com.syvidex.store.network.callback;

public interface HttpCallback {
    void onSuccess(String response);

    void onFailure(String error);

    void onCancel();
}
