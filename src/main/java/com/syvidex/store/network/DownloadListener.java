/*
 * Reports a download's progress, the saved file path on success, or an error text.
 */
package com.syvidex.store.network;

public interface DownloadListener {

    void onDownloadProgress(int unitProgress, long current, long total);

    void onDownloadSuccess(String filePath);

    void onDownloadFailure(String error);

}
