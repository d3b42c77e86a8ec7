/*
 * Shows a video full-screen in a popup. A tap on the video toggles play and pause, and a bottom
 * bar shows a seek bar and the time. The constructor moves the given video view into a black
 * FrameLayout root and builds the bar. The caller pushes the current position through setProgress,
 * which leaves the seek bar alone while the user drags it (mIsTracking). Releasing the thumb seeks
 * the player to the bar's value. dismiss takes the video view out of the root before the popup
 * closes, so the view can be attached somewhere else again.
 */
package com.syvidex.store.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

/**
 * Full-screen window for a discovery video. It takes the (detached) video view; a tap on the video
 * pauses or resumes it, the bar at the bottom shows the progress and seeks. Back dismisses it.
 */
public class DiscoveryVideoWindow extends PopupWindow {

    private final TXVodPlayer mPlayer;
    private final FrameLayout mRoot;
    private final TXCloudVideoView mVideoView;
    private final SeekBar mSeekBar;
    private final TextView mTvTime;
    /**
     * True from the start of a touch on the seek bar until it is released. While it is true,
     * setProgress does not move the thumb, so player updates cannot pull it away from the user's
     * finger.
     */
    private boolean mIsTracking;

    public DiscoveryVideoWindow(Activity activity, TXVodPlayer player, TXCloudVideoView videoView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayer = player;
        mVideoView = videoView;

        mRoot = new FrameLayout(activity);
        mRoot.setBackgroundColor(Color.BLACK);
        // addView throws IllegalStateException if the video view still has a parent, so the caller
        // must detach it before building this window.
        mRoot.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clicks reach the root only where no child consumes them. The SeekBar handles its own
        // touches, so dragging it does not toggle playback.
        mRoot.setOnClickListener(v -> {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.resume();
            }
        });

        // Converts 12dp to pixels for the current screen, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        mSeekBar = new SeekBar(activity);
        // Width 0 with weight 1 gives the seek bar all the row width left after the time text.
        bar.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTvTime = new TextView(activity);
        mTvTime.setTextColor(Color.WHITE);
        bar.addView(mTvTime);
        mRoot.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsTracking = false;
                // The bar's range is the duration that setProgress passed in, so the seek target
                // is in the same seconds.
                mPlayer.seek(seekBar.getProgress());
            }
        });

        setContentView(mRoot);
        // A focusable PopupWindow receives key events, which lets the back key close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * @param duration length of the video in seconds
     * @param progress position in seconds
     */
    public void setProgress(int duration, int progress) {
        // The time text updates even while the user drags. For example, progress 75 and duration
        // 130 give "01:15/02:10".
        mTvTime.setText(formatTime(progress) + "/" + formatTime(duration));
        if (!mIsTracking) {
            // A negative duration becomes 0, so the bar never gets a negative maximum.
            mSeekBar.setMax(Math.max(duration, 0));
            mSeekBar.setProgress(progress);
        }
    }

    private static String formatTime(int seconds) {
        // Minutes do not roll over into hours, so 3725 seconds shows as "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void dismiss() {
        // The video view goes back to its list row in the dismiss listener, so it is freed first.
        if (isShowing()) {
            // The removal runs only while the window is showing, so a second dismiss call does not
            // touch the view again.
            mRoot.removeView(mVideoView);
        }
        super.dismiss();
    }
}
