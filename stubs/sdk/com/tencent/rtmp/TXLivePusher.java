// Stand-in for Tencent LiteAV's TXLivePusher (served, but it needs native code and a licence this host lacks): only the members the app calls.
// No camera, no encoder, no network. startPusher answers 0 and then sends the one event the real
// service always sends once a push is up (PUSH_EVT_PUSH_BEGIN), posted on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private volatile ITXLivePushListener mListener;
    private volatile boolean mPushing;
    private TXCloudVideoView mPreviewView;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    /**
     * @return 0 when the push starts, -1 for an empty url
     */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mPushing = true;
        mHandler.post(() -> {
            ITXLivePushListener listener = mListener;
            if (mPushing && listener != null) {
                listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
    }

    public boolean isPushing() {
        return mPushing;
    }

    public void switchCamera() {
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    public boolean turnOnFlashLight(boolean enable) {
        return true;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    public void setFilter(Bitmap bmp) {
    }

    public void setSpecialRatio(float ratio) {
    }

    public boolean setGreenScreenFile(String path) {
        return true;
    }

    /** No frame is ever captured, so the listener is not called. */
    public void snapshot(ITXSnapshotListener listener) {
    }
}
