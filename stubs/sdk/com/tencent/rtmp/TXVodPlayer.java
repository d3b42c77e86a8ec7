// Stand-in for Tencent LiteAV's TXVodPlayer (served, but it needs native code and a licence this host lacks): only the members the app calls.
// No decoding and no network: it keeps its play/pause state and sends no events.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mView;
    private int mRenderMode;
    private boolean mMute;
    private boolean mPlaying;

    public TXVodPlayer(Context context) {
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    /**
     * @return 0 when playback starts, -1 for an empty url
     */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mPlaying = true;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = true;
    }

    public void seek(int time) {
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** No frame is ever decoded, so the listener is not called. */
    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
    }
}
