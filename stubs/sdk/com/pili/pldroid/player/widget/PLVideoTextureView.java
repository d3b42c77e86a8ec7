// Stand-in for PLDroidPlayer's PLVideoTextureView (not served by any registry): only the members the app calls.
// No decoding and no network: it keeps the requested state, and a seek completes at once (posted
// on the main looper). No other listener is ever called.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout {
    private volatile PlayerState mState = PlayerState.IDLE;
    private String mVideoPath;
    private int mAspectRatio;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener;
    private PLOnSeekCompleteListener mOnSeekCompleteListener;
    private PLOnErrorListener mOnErrorListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisplayAspectRatio(int ratio) {
        // The ratio is only stored here. The real view rescales the video to fit it.
        mAspectRatio = ratio;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
    }

    public void start() {
        // The state jumps straight to PLAYING, even when no path is set. The real player first
        // prepares the video and passes through states such as PREPARING on the way.
        mState = PlayerState.PLAYING;
    }

    public void pause() {
        mState = PlayerState.PAUSED;
    }

    public void stopPlayback() {
        mState = PlayerState.IDLE;
    }

    public void seekTo(long msec) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete();
            }
        });
    }

    /** @return the duration in ms; nothing is ever loaded, so 0 */
    public long getDuration() {
        return 0;
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }
}
