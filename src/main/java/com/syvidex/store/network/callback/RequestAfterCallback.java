package com.syvidex.store.network.callback;

/**
 * Called after a request ends, however it ended; cancelled is true only for a cancelled one.
 */
public interface RequestAfterCallback {
    void onRequestAfter(boolean cancelled);
}
