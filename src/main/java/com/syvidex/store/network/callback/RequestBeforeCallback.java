/*
 * Callback with no arguments, invoked before a request starts.
 */
package com.syvidex.store.network.callback;

public interface RequestBeforeCallback {
    void onRequestBefore();
}
