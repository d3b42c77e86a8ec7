/*
 * Callback that receives the path of the file once a download succeeds.
 */
package com.syvidex.store.network.callback;

public interface DownloadSuccessCallback {
    void onDownloadSuccess(String filePath);
}
