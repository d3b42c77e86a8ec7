package com.syvidex.store.network.callback;

/**
 * Called after a request ends; isSuccess tells how it ended.
 */
public interface RequestAfterCallback {
    void onRequestAfter(boolean isSuccess);
}
