/*
 * Downloads each image URL straight into the gallery save directory and announces every saved file
 * to the media scanner. run works through the list in order on a worker thread and posts 1-based
 * progress before each item. At the end it posts success only when every download succeeded, and
 * failure otherwise, all through a main-looper Handler. The two-argument setListener leaves
 * progress reporting off.
 */
package com.syvidex.store.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;

import java.util.List;

/**
 * 保存网络图片
 */
public class SaveNetworkImageTask implements Runnable {
    /**
     * For example, a 120 ms download is followed by an 80 ms sleep.
     */
    private static final int MIN_TIME = 200;//最小时间，如果用时小于MIN_TIME的话，会sleep MIN_TIME-已用时间

    private BaseActivity mActivity;
    private List<String> mImageList;
    private String mSaveDir;
    private OnDownloadSuccess mSuccess;
    private OnDownloadFailure mFailure;
    private OnProgressChange mProgress;
    private Handler mHandler;

    public SaveNetworkImageTask(BaseActivity activity, List<String> imageList) {
        mActivity = activity;
        mImageList = imageList;
        mSaveDir = Utils.getImageSaveDir();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(OnDownloadSuccess success, OnDownloadFailure failure) {
        setListener(success, failure, null);
    }

    public void setListener(OnDownloadSuccess success, OnDownloadFailure failure, OnProgressChange progressChange) {
        mSuccess = success;
        mFailure = failure;
        mProgress = progressChange;
    }

    @Override
    public void run() {
        if (mImageList == null) return;
        int downloadCount = 0;

        for (int i = 0; i < mImageList.size(); i++) {
            long startTime = System.currentTimeMillis();

            if (mProgress != null) {
                int tt = i;
                // Posted before the download starts, so the value names the image now being
                // fetched, e.g. 1 for the first.
                mHandler.post(() -> mProgress.onProgress(tt + 1));
            }

            boolean downloadSuccess;
            String imageUrl = mImageList.get(i);
            try {
                // The target file name is derived from the URL inside the save directory.
                String path = Utils.getImageSaveFile(mSaveDir, imageUrl).getAbsolutePath();
                downloadSuccess = HttpManager.builder().url(imageUrl).downloadSync(path);
                if (downloadSuccess) {
                    //发送广播图片到相册
                    Uri uri = Uri.parse("file://" + path);
                    mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } else {
                    // continue skips both the count and the minimum-time sleep for a failed
                    // download.
                    continue;
                }
            } catch (Exception e) {
                downloadSuccess = false;
                e.printStackTrace();
            }

            // Only a successful download is padded to MIN_TIME.
            if (downloadSuccess) {
                downloadCount++;
                long time = System.currentTimeMillis() - startTime;
                if (time < MIN_TIME) {
                    SystemClock.sleep(MIN_TIME - time);
                }
            }
        }

        // An empty list matches a count of zero and so reports success.
        if (downloadCount == mImageList.size()) {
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

    public interface OnProgressChange {
        void onProgress(int progress);
    }
}
