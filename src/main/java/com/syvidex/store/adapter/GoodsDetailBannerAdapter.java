/*
 * Shows a product banner whose items are pictures or a video, with one playback state shared by
 * the whole adapter. Callers change mStatus through setStatus, and the change takes effect the
 * next time the video item is bound. The normal state shows the cover and play icon, the play
 * state loads and starts the video, and the release state stops it. The last bound video row's
 * VideoView and time label are kept in fields, so the countdown runnable, the mute toggle and the
 * player callbacks can reach them after convert returns. Error and completion both reset the state
 * to normal and notify the listener.
 */
package com.syvidex.store.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.GoodsDetailBanner;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.ToastUtils;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class GoodsDetailBannerAdapter extends BaseMultiItemQuickAdapter<GoodsDetailBanner, BaseViewHolder> {

    /**
     * These values are only compared for equality. Any other value matches no branch when the
     * video is bound.
     */
    public static final int STATUS_NORMAL = 13107;
    public static final int STATUS_PLAY = 17476;
    public static final int STATUS_RELEASE = 21845;

    private int mStatus = STATUS_NORMAL;
    /**
     * Starts muted and persists across binds. Tapping the time label flips it.
     */
    private boolean isMutel = true;
    /**
     * Taps on the video toggle it, and it is reset to false each time playback begins.
     */
    private boolean isPause = false;

    private VideoView videoView;
    private TextView tvVideoTime;

    private OnVideoCompleteListener mListener;

    private Handler handler = new Handler();
    /**
     * Set only when the video is prepared and cleared whenever playback stops, so volume changes
     * apply only to a prepared player. The prepared callback applies the current mute state.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Shows the remaining time as mm:ss once a second by re-posting itself until removeCallbacks
     * is called. The builder is cleared before each format so the Formatter does not append to
     * earlier text.
     */
    private Runnable run = new Runnable() {
        int currentPosition;
        int duration;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        @Override
        public void run() {
            if (videoView == null || tvVideoTime == null) {
                return;
            }
            // VideoView reports milliseconds, so both values become whole seconds. For a 95 s
            // video at 30 s, time is 65 and the label reads 01:05. Minutes are taken modulo 60, so
            // 3725 s reads 02:05.
            currentPosition = videoView.getCurrentPosition() / 1000;
            duration = videoView.getDuration() / 1000;
            // At the very start the position counts as 1, so a 95 s video first shows 01:34 rather
            // than 01:35.
            if (currentPosition == 0 && duration > 1) {
                currentPosition = 1;
            }
            int time = duration - currentPosition;
            mFormatBuilder.setLength(0);
            tvVideoTime.setText(mFormatter.format("%02d:%02d", (time / 60) % 60, time % 60).toString());
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Types 30583 and 30585 share the picture layout; only 30584 uses the video layout.
     */
    public GoodsDetailBannerAdapter(List<GoodsDetailBanner> data) {
        super(data);
        addItemType(30583, R.layout.item_goods_detail_banner_normal);
        addItemType(30584, R.layout.item_goods_detail_banner_video);
        addItemType(30585, R.layout.item_goods_detail_banner_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBanner item) {
        // Both layouts contain R.id.iv. It serves as the cover in the video row and as the picture
        // elsewhere.
        ImageView ivHeader = helper.getView(R.id.iv);
        if (item.getType() == 30584) {
            ImageView ivPlay = helper.getView(R.id.iv_play);
            videoView = helper.getView(R.id.video_view);
            ProgressBar pb = helper.getView(R.id.pb);
            tvVideoTime = helper.getView(R.id.tv_video_time);
            // Re-installed on every bind. ButtonUtils drops rapid repeat taps before the mute
            // state flips.
            tvVideoTime.setOnClickListener(v -> {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                isMutel = !isMutel;
                setVideoMutel(isMutel, tvVideoTime);
            });

            // Applied on each bind so a newly bound row shows the icon for the kept mute state.
            setVideoMutel(isMutel, tvVideoTime);

            if (mStatus == STATUS_NORMAL) { //视频未开始播放
                loadImage(item, ivHeader);
                ivHeader.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);

                // Stopping, dropping the player and removing the runnable together halt the
                // countdown and any playback left over from the play state.
                videoView.stopPlayback();
                mediaPlayer = null;
                handler.removeCallbacks(run);

            } else if (mStatus == STATUS_PLAY) { //视频开始播放并在缓冲中
                // The cover stays visible, with the progress bar, until the player is prepared.
                loadImage(item, ivHeader);
                isPause = false;
                ivHeader.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                videoView.setVideoPath(item.getVideoUrl());
                // Once prepared, the cover and spinner go away and the player is stored so the
                // mute state can be applied to it. The countdown is then restarted; removing the
                // runnable first keeps two loops from running at once.
                videoView.setOnPreparedListener(mp -> {
                    ivHeader.setVisibility(View.GONE);
                    pb.setVisibility(View.GONE);
                    mediaPlayer = mp;
                    setVideoMutel(isMutel, tvVideoTime);
                    handler.removeCallbacks(run);
                    handler.post(run);
                });
                // Returning true marks the error as handled, so the completion listener is not
                // also called. The state drops back to normal so the next bind shows the cover
                // again.
                videoView.setOnErrorListener((mp, what, extra) -> {
                    //未能成功播放
                    handler.removeCallbacks(run);
                    pb.setVisibility(View.GONE);
                    ivHeader.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    mStatus = STATUS_NORMAL;
                    ToastUtils.showShortToast("视频无法播放");
                    if (mListener != null) {
                        mListener.onVideoComplete();
                    }
                    return true;
                });
                videoView.setOnCompletionListener(mp -> {
                    //视频播放结束
                    handler.removeCallbacks(run);
                    ivHeader.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    mStatus = STATUS_NORMAL;
                    if (mListener != null) {
                        mListener.onVideoComplete();
                    }
                });
                // Each tap alternates between pause and resume, showing the play icon while
                // paused.
                videoView.setOnClickListener(v -> {
                    isPause = !isPause;
                    if (isPause) {
                        videoView.pause();
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay.setVisibility(View.GONE);
                        videoView.start();
                    }
                });
                // VideoView begins playing once the path is prepared.
                videoView.start();
            } else if (mStatus == STATUS_RELEASE) {
                handler.removeCallbacks(run);
                videoView.stopPlayback();
                mediaPlayer = null;
            }
        } else {
            TextView tvPicCount = helper.getView(R.id.tv_banner_pic_number);

            // When the first item is the video, it is left out of the total: a video plus three
            // pictures reads 1/3 to 3/3, while four pictures read n/4. The current number comes
            // from item.getPosition(), not the adapter position.
            if (mData.size() > 0) {
                if (mData.get(0).getType() == 30584) {
                    tvPicCount.setText(String.format(Locale.getDefault(), "%d/%d", item.getPosition(), (mData.size() - 1)));
                } else {
                    tvPicCount.setText(String.format(Locale.getDefault(), "%d/%d", item.getPosition(), mData.size()));
                }
            }

            loadImage(item, ivHeader);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, which is why they are set to a 14
     * dp square. The volume changes only when a prepared player exists.
     */
    private void setVideoMutel(boolean isMutel, TextView tvMutel) {
        if (isMutel) {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0f, 0f);
            }
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.goods_mutel);
            int pxSize = ScreenUtils.dp2px(mContext, 14);
            if (drawable != null) {
                drawable.setBounds(0, 0, pxSize, pxSize);
            }
            tvMutel.setCompoundDrawables(drawable, null, null, null);
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1f, 1f);
            }
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.goods_unmutel);
            int pxSize = ScreenUtils.dp2px(mContext, 14);
            if (drawable != null) {
                drawable.setBounds(0, 0, pxSize, pxSize);
            }
            tvMutel.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Glide refuses to start a load for a destroyed activity, so the load is skipped in that case.
     * It is also skipped when mContext is null.
     */
    private void loadImage(GoodsDetailBanner item, ImageView ivHeader) {
        if (mContext != null) {
            if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
                return;
            }
            Glide.with(mContext).load(item.getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.default_img166_196)
                    .error(R.drawable.default_img166_196)
                    .into(ivHeader);
        }
    }

    /**
     * Only stores the value; nothing is redrawn until the video item is bound again.
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        mListener = listener;
    }

    /**
     * Called after the video finishes or fails to play.
     */
    public interface OnVideoCompleteListener {
        void onVideoComplete();
    }
}
