/*
 * Drives the goods detail banner. Image rows load a picture and show a position counter, while the
 * row of type 0x7778 carries a Tencent VOD player, and mStatus decides what that player does on
 * each bind. The views of the last bound video row are kept in fields and shared with
 * TxVodPlayListenerImpl, which updates them from player events. setStatus only records a state, so
 * the video row has to be bound again before a new status acts. When playback ends or the network
 * drops, the status goes back to STATUS_NORMAL and OnVideoCompleteListener is called.
 */
package com.syvidex.store.adapter.mall;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.GoodsDetailBanner;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.ToastUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class GoodsBannerAdapter extends BaseMultiItemQuickAdapter<GoodsDetailBanner, BaseViewHolder> {

    /**
     * Three states for the video row: NORMAL shows the cover and drops the player, PLAY starts
     * streaming, and RELEASE stops and drops the player without touching any view.
     */
    public static final int STATUS_NORMAL = 0x3333;
    public static final int STATUS_PLAY = 0x4444;
    public static final int STATUS_RELEASE = 0x5555;

    private int mStatus = STATUS_NORMAL;
    /**
     * Created lazily when the video row is bound and set back to null whenever it is stopped, so a
     * later bind in STATUS_PLAY builds a fresh one.
     */
    private TXVodPlayer mTxVodPlayer;
    /**
     * iv is reassigned on every bind, the others only when the video row is bound; the player
     * listener and the click handlers read whatever these last held.
     */
    private ImageView iv, ivPlay;
    private ProgressBar progressBar;
    private TXCloudVideoView videoView;
    /**
     * Starts true and outlives each player instance; setVideoMutel pushes it into whichever player
     * currently exists.
     */
    private boolean isMutel = true;
    private TextView tvVideoTime;
    private boolean isPause = false;
    private OnVideoCompleteListener mListener;

    public GoodsBannerAdapter(List<GoodsDetailBanner> data) {
        super(data);
        // Two item types share the plain image layout; only 0x7778 uses the video layout and takes
        // the player branch in convert.
        addItemType(0x7777, R.layout.item_goods_detail_banner_normal);
        addItemType(0x7778, R.layout.item_goods_detail_banner_video_tx);
        addItemType(0x7779, R.layout.item_goods_detail_banner_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBanner item) {
        iv = helper.getView(R.id.iv);
        if (item.getType() == 0x7778) {
            ivPlay = helper.getView(R.id.iv_play);
            progressBar = helper.getView(R.id.pb);
            videoView = helper.getView(R.id.video_view);
            // An existing player is reused across binds and attached to this row's video view each
            // time.
            if (mTxVodPlayer == null) {
                mTxVodPlayer = new TXVodPlayer(mContext);
                mTxVodPlayer.setRenderMode(0);
            }
            mTxVodPlayer.setPlayerView(videoView);

            tvVideoTime = helper.getView(R.id.tv_video_time);
            // Each tap flips isMutel and applies it at once; taps that
            // ButtonUtils.isFastDoubleClick flags are ignored.
            tvVideoTime.setOnClickListener(v -> {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                isMutel = !isMutel;
                setVideoMutel(isMutel, tvVideoTime);
            });
            setVideoMutel(isMutel, tvVideoTime);

            // In NORMAL the cover and play icon are shown, and the player created just above is
            // stopped and dropped again.
            if (mStatus == STATUS_NORMAL) {
                loadImage(item, iv);
                iv.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);

                tvVideoTime.setText("00:00");
                if (mTxVodPlayer != null) {
                    mTxVodPlayer.pause();
                    mTxVodPlayer.stopPlay(true);
                    mTxVodPlayer.setVodListener(null);
                    mTxVodPlayer.setPlayerView((TXCloudVideoView) null);
                    mTxVodPlayer = null;
                }
            } else if (mStatus == STATUS_PLAY) {
                loadImage(item, iv);
                isPause = false;
                iv.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);

                invokeVideoLoading();

                // Any earlier listener is cleared and replaced with a fresh TxVodPlayListenerImpl
                // before playback starts.
                mTxVodPlayer.setVodListener(null);
                mTxVodPlayer.setVodListener(new TxVodPlayListenerImpl());
                // Tapping the video pauses it and shows the play icon, or hides the icon and
                // resumes it; isPause records which happened last.
                videoView.setOnClickListener(v -> {
                    isPause = !isPause;
                    if (isPause) {
                        if (mTxVodPlayer.isPlaying()) {
                            mTxVodPlayer.pause();
                        }
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay.setVisibility(View.GONE);
                        mTxVodPlayer.resume();
                    }
                });

                mTxVodPlayer.startPlay(item.getVideoUrl()); // 播放地址
            } else if (mStatus == STATUS_RELEASE) {
                if (mTxVodPlayer != null) {
                    mTxVodPlayer.stopPlay(true);
                    mTxVodPlayer.setVodListener(null);
                    mTxVodPlayer.setPlayerView((TXCloudVideoView) null);
                    mTxVodPlayer = null;
                }
            }
        } else {
            // Binding any image row also stops and drops an existing player.
            if (mTxVodPlayer != null) {
                mTxVodPlayer.pause();
                mTxVodPlayer.stopPlay(true);
                mTxVodPlayer.setVodListener(null);
                mTxVodPlayer.setPlayerView((TXCloudVideoView) null);
                mTxVodPlayer = null;
            }

            TextView tvNumber = helper.getView(R.id.tv_banner_pic_number);
            if (mData.size() > 0) {
                // When the first row is the video, it is left out of the count: with one video and
                // three images the size is 4, so the counter reads position/3.
                if (mData.get(0).getType() == 0x7778) {
                    tvNumber.setText(
                        String.format(Locale.getDefault(), "%d/%d", item.getPosition(), mData.size() - 1));
                } else {
                    tvNumber.setText(
                        String.format(Locale.getDefault(), "%d/%d", item.getPosition(), mData.size()));
                }
            }
            loadImage(item, iv);
        }
    }

    private void invokeVideoLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void invokeVideoLoadingEnd() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * setCompoundDrawables needs bounds set beforehand, so the icon is sized to 14dp square first.
     * The player's mute is set only if a player exists; otherwise isMutel is applied when the next
     * player reports ready.
     */
    private void setVideoMutel(boolean flag, TextView tvVideoTime) {
        if (flag) {
            if (mTxVodPlayer != null) {
                mTxVodPlayer.setMute(true);
            }
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.goods_mutel);
            int width = ScreenUtils.dp2px(mContext, 14);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, width);
            }
            tvVideoTime.setCompoundDrawables(drawable, null, null, null);
        } else {
            if (mTxVodPlayer != null) {
                mTxVodPlayer.setMute(false);
            }
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.goods_unmutel);
            int width = ScreenUtils.dp2px(mContext, 14);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, width);
            }
            tvVideoTime.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void loadImage(GoodsDetailBanner item, ImageView iv) {
        // Loads nothing when there is no context, or when the context is an Activity that has
        // already been destroyed.
        if (mContext != null) {
            if (mContext instanceof Activity) {
                if (((Activity)mContext).isDestroyed()) {
                    return;
                }
            }

            Glide.with(mContext).load(item.getUrl())
                .centerCrop()
                .placeholder(R.drawable.default_img166_196)
                .error(R.drawable.default_img166_196)
                .into(iv);
        }
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        this.mListener = listener;
    }

    public interface OnVideoCompleteListener {
        void onVideoComplete();
    }

    private class TxVodPlayListenerImpl implements ITXVodPlayListener {
        /**
         * One builder is reused for every progress event and cleared before each format; without
         * clearing, the Formatter would append each time onto the previous text.
         */
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event == 2013) {// 播放器准备就绪
                iv.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                setVideoMutel(isMutel, tvVideoTime);
            } else if (event == 2005) {// 播放进度
                int progress = param.getInt("EVT_PLAY_PROGRESS");
                int duration = param.getInt("EVT_PLAY_DURATION");// 获取视频总时长
                // The label counts down: a duration of 95 with progress 20 leaves 75, shown as
                // 01:15.
                int remaining = duration - progress;
                mFormatBuilder.setLength(0);
                tvVideoTime.setText(mFormatter.format("%02d:%02d",
                    remaining / 60, remaining % 60).toString());
            } else if (event == 2007) {// 视频播放loading
                invokeVideoLoading();
            } else if (event == 2014) {// 视频播放loading结束
                invokeVideoLoadingEnd();
            } else if (event == 2006) {// 视频播放结束
                iv.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                // Resetting mStatus means the next bind of the video row shows the cover and drops
                // the player instead of restarting playback.
                mStatus = STATUS_NORMAL;
                if (mListener != null) {
                    mListener.onVideoComplete();
                }
            } else if (event == -2301) {// 网络断开
                // Handled like the end of playback, plus hiding the spinner and showing a toast.
                progressBar.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                mStatus = STATUS_NORMAL;
                ToastUtils.showShortToast("网络断开");

                if (mListener != null) {
                    mListener.onVideoComplete();
                }
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle bundle) {
        }
    }
}
