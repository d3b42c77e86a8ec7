/*
 * Writes a bitmap to a new PNG file on a worker thread and reports the saved path or a failure on
 * the main thread. The constructor picks the gallery save directory or the cache directory from
 * saveGallery, setListener supplies the callbacks, and run does the write. A media-scan broadcast
 * is sent only when saving to the gallery.
 */
package com.syvidex.store.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.syvidex.store.ui.base.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 保存位图
 */
public class SaveBitmapTask implements Runnable {
    private BaseActivity mActivity;
    private Bitmap mBitmap;
    private String mSaveDir;
    private boolean mSaveGallery;
    private OnDownloadSuccess mSuccess;
    private OnDownloadFailure mFailure;
    private Handler mHandler;

    public SaveBitmapTask(BaseActivity activity, Bitmap bitmap, boolean saveGallery) {
        mActivity = activity;
        mBitmap = bitmap;
        mSaveGallery = saveGallery;
        mSaveDir = saveGallery ? Utils.getImageSaveDir() : Utils.getImageCacheDir();
        // Bound to the main looper so the callbacks run on the UI thread even though run executes
        // elsewhere.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(OnDownloadSuccess success, OnDownloadFailure failure) {
        mSuccess = success;
        mFailure = failure;
    }

    @Override
    public void run() {
        boolean success;
        // Stays empty on failure; only the success callback receives a path.
        String path = "";
        BufferedOutputStream bos = null;
        try {
            File file = Utils.getImagePngSaveFile(mSaveDir);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // The quality value has no effect on PNG, which is lossless.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            if (mSaveGallery) {
                //发送广播图片到相册
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
            path = file.getAbsolutePath();
            success = true;
        } catch (FileNotFoundException e) {
            success = false;
            e.printStackTrace();
        } finally {
            Utils.close(bos);
        }

        // Copied into a final local so the posted lambda can capture it.
        final String savePath = path;

        if (success) {
            if (mSuccess != null) {
                mHandler.post(() -> mSuccess.onSuccess(savePath));
            }
        } else {
            if (mFailure != null) {
                mHandler.post(() -> mFailure.onFailure());
            }
        }
    }

    public interface OnDownloadSuccess {
        void onSuccess(String path);
    }

    public interface OnDownloadFailure {
        void onFailure();
    }
}
