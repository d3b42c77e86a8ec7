/*
 * Downloads each image URL into the cache and builds a share card from it: a top banner, the image
 * scaled to a fixed width, and a bottom banner. The card is saved as a PNG in the gallery
 * directory. run handles the list in order on a worker thread and posts progress as it goes. After
 * the loop it posts success with the last saved path only if every image succeeded, and failure
 * otherwise. Callbacks go through a main-looper Handler, so setListener must be called before run
 * for them to fire.
 */
package com.syvidex.store.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 保存自定义样式分享图
 */
public class SaveDiscoveryShareImageTask implements Runnable {

    /**
     * Minimum milliseconds spent on each composed card. A faster card sleeps for the rest, so a
     * card done in 50 ms waits 150 ms more.
     */
    private static final int MIN_TIME = 200;
    private BaseActivity mActivity;
    private String mSaveDir;
    private String mCacheDir;
    private List<String> mImageList;
    private Bitmap mTopBitmap;
    private Bitmap mBottomBitmap;
    private int mTopHeight;
    private int mBottomHeight;
    /**
     * Output width in pixels, which is also the minimum height of the image area between the
     * banners.
     */
    private int mSize;

    private OnDownloadSuccess mDownloadSuccess;
    private OnFailure mFailure;
    private OnProgressChange mProgress;
    private Handler mHandler;

    public SaveDiscoveryShareImageTask(BaseActivity activity, List<String> imageList, Bitmap topBitmap, Bitmap bottomBitmap, int topHeight, int bottomHeight, int size) {
        mActivity = activity;
        mImageList = imageList;
        mSaveDir = Utils.getImageSaveDir();
        mCacheDir = Utils.getImageCacheDir();
        mTopBitmap = topBitmap;
        mBottomBitmap = bottomBitmap;
        mTopHeight = topHeight;
        mBottomHeight = bottomHeight;
        mSize = size;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(OnDownloadSuccess downloadSuccess, OnFailure failure, OnProgressChange progress) {
        mDownloadSuccess = downloadSuccess;
        mFailure = failure;
        mProgress = progress;
    }

    @Override
    public void run() {
        if (mImageList == null) return;
        String path = "";
        int downloadCount = 0;

        for (int i = 0; i < mImageList.size(); i++) {
            long startTime = System.currentTimeMillis();

            // Progress is reported only for more than one image. The value is 1-based, so the
            // second image posts 2.
            if (mProgress != null && mImageList.size() > 1) {
                int tt = i;
                mHandler.post(() -> mProgress.onProgress(tt + 1));
            }

            boolean success;
            String imageUrl = mImageList.get(i);
            BufferedOutputStream bos = null;
            String cacheFilePath;
            File saveFile;
            try {
                File cacheFile = Utils.getImageSaveFile(mCacheDir, imageUrl);
                cacheFilePath = cacheFile.getAbsolutePath();
                success = HttpManager.builder().url(imageUrl).downloadSync(cacheFilePath);
                if (success) {
                    Bitmap baseBitmap = BitmapFactory.decodeFile(cacheFilePath);
                    // Height of the image once scaled to width mSize with its aspect ratio kept. A
                    // 400x300 image with mSize 800 gives 1.0 * 300 / 400 * 800 = 600.
                    int height = (int) (1.0f * baseBitmap.getHeight() / baseBitmap.getWidth() * mSize);
                    // The image area is at least square. With height 600 and mSize 800 it is 800
                    // tall, so the card is 800 + mTopHeight + mBottomHeight pixels high.
                    Bitmap bitmap = Bitmap.createBitmap(mSize, Math.max(height, mSize) + mTopHeight + mBottomHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Rect baseRect;
                    // A tall or square image fills the area directly below the top banner.
                    if (height >= mSize) {
                        baseRect = new Rect(0, mTopHeight, mSize, mTopHeight + height);
                    } else {
                        // 图片不足正方形时白底居中
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(0, mTopHeight, mSize, bitmap.getHeight() - mBottomHeight, paint);

                        // Centres a short image in the white square. With mSize 800 and height
                        // 600, the image starts 0.5 * 200 = 100 pixels below the top banner.
                        int top = (int) (mTopHeight + 0.5 * (mSize - height));
                        baseRect = new Rect(0, top, mSize, top + height);
                    }
                    canvas.drawBitmap(baseBitmap, null, baseRect, null);
                    // The banners are drawn after the image, so they cover anything that reaches
                    // into their rows. The bottom banner starts mBottomHeight above the card's
                    // lower edge.
                    Bitmap top = Bitmap.createBitmap(mTopBitmap);
                    canvas.drawBitmap(top, 0, 0, null);
                    Bitmap bottom = Bitmap.createBitmap(mBottomBitmap);
                    canvas.drawBitmap(bottom, 0, bitmap.getHeight() - mBottomHeight, null);

                    saveFile = Utils.getImagePngSaveFile(mSaveDir);
                    bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    //发送广播图片到相册
                    Uri uri = Uri.parse("file://" + saveFile.getAbsolutePath());
                    mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    long time = System.currentTimeMillis() - startTime;
                    if (time < MIN_TIME) {
                        SystemClock.sleep(MIN_TIME - time);
                    }
                    path = saveFile.getAbsolutePath();
                } else {
                    // A failed download skips to the next URL without being counted, which leads
                    // to the failure callback. The finally block still runs, with no stream open.
                    continue;
                }
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            } finally {
                Utils.close(bos);
            }

            if (success) {
                downloadCount++;
            }
        }

        final String savePath = path;

        // An empty list matches a count of zero and posts success with an empty path.
        if (downloadCount == mImageList.size()) {
            if (mDownloadSuccess != null) {
                mHandler.post(() -> mDownloadSuccess.onSuccess(savePath));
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

    public interface OnFailure {
        void onFailure();
    }

    public interface OnProgressChange {
        void onProgress(int progress);
    }
}
