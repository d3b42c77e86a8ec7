/*
 * Downloads one video URL into the gallery save directory on a worker thread and asks the media
 * scanner to index it when the download succeeds. The target path comes from the save directory
 * and the URL. The outcome is reported once, through a main-looper Handler, to whichever listener
 * setListener set.
 */
package com.syvidex.store.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;

/**
 * 保存视频
 */
public class SaveVideoTask implements Runnable {
    private BaseActivity mActivity;
    private String mVideoUrl;
    private String mSaveDir;
    private OnDownloadSuccess mSuccess;
    private OnDownloadFailure mFailure;
    private Handler mHandler;

    public SaveVideoTask(BaseActivity activity, String videoUrl) {
        mActivity = activity;
        mVideoUrl = videoUrl;
        mSaveDir = Utils.getImageSaveDir();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(OnDownloadSuccess success, OnDownloadFailure failure) {
        mSuccess = success;
        mFailure = failure;
    }

    @Override
    public void run() {
        boolean success;
        try {
            String path = Utils.getDownloadFilePath(mSaveDir, mVideoUrl);
            // Blocks the calling thread until the download finishes, so run must not be called on
            // the main thread.
            success = HttpManager.builder().url(mVideoUrl).downloadSync(path);
            if (success) {
                //发送广播通知相册扫描
                Uri uri = Uri.parse("file://" + path);
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        if (success) {
            if (mSuccess != null) {
                mHandler.post(() -> mSuccess.onSuccess());
            }
        } else {
            if (mFailure != null) {
                mHandler.post(() -> mFailure.onFailure());
            }
        }
    }

    public interface OnDownloadSuccess {
        void onSuccess();
    }

    public interface OnDownloadFailure {
        void onFailure();
    }
}
