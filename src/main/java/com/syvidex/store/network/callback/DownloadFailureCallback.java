/*
 * Callback that receives a message string when a download fails.
 */
package com.syvidex.store.network.callback;

public interface DownloadFailureCallback {
    void onDownloadFailure(String msg);
}
