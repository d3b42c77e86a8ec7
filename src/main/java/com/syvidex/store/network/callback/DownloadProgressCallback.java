/*
 * Callback that reports download progress as a progress value, bytes received and total bytes.
 */
package com.syvidex.store.network.callback;

public interface DownloadProgressCallback {
    void onProgress(int progress, long currentBytes, long totalBytes);
}
