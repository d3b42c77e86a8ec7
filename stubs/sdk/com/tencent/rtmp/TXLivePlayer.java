// Stand-in for Tencent LiteAV's TXLivePlayer (served, but it needs native code and a licence this host lacks): only the members the app calls.
// No decoding and no network. startPlay answers 0 and then sends the one event the real service
// always sends once playback starts (PLAY_EVT_PLAY_BEGIN), posted on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile ITXLivePlayListener mListener;
    private volatile boolean mPlaying;
    private TXCloudVideoView mView;
    private int mRenderMode;
    private boolean mMute;

    public TXLivePlayer(Context context) {
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    /**
     * @return 0 when playback starts, -1 for an empty url
     */
    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mPlaying = true;
        mHandler.post(() -> {
            ITXLivePlayListener listener = mListener;
            if (mPlaying && listener != null) {
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        return 0;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** No frame is ever decoded, so the listener is not called. */
    public void snapshot(ITXSnapshotListener listener) {
    }
}
