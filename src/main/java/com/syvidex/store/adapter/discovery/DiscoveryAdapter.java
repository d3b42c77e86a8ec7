/*
 * Adapts a list of discovery posts for a RecyclerView. It flattens each post into a header row,
 * one or more image rows or a single video row, and a footer row, and plays inline video through
 * one shared TXVodPlayer. changeData and insert keep the post list, the flattened rows and a
 * per-row expand-flag list aligned. setPlayPosition picks the row to play and refreshes the old
 * and new rows with a payload; convertPayloads then starts or resets playback. Taps are turned
 * back into the source DiscoveryItem through each row's real position and handed to the registered
 * listener.
 */
package com.syvidex.store.adapter.discovery;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.discovery.DiscoveryItem;
import com.syvidex.store.bean.discovery.DiscoveryMultiItemEntity;
import com.syvidex.store.utils.SimpleTXVodPlayListener;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.LineCountTextView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends BaseMultiItemQuickAdapter<DiscoveryMultiItemEntity, BaseViewHolder> {
    private static final int INVALID_POSITION = -1;
    /**
     * View ids of the image slots in an image row; a row with N images fills the first N slots.
     */
    private static final int[] IVS_ID = {R.id.iv1, R.id.iv2, R.id.iv3};
    /**
     * View ids of the sharer avatar slots in a footer; at most this many avatars are drawn.
     */
    private static final int[] IVS_SHARE = {R.id.iv_share1, R.id.iv_share2, R.id.iv_share3, R.id.iv_share4, R.id.iv_share5, R.id.iv_share6};
    /**
     * Adapter row whose video should play, or INVALID_POSITION when none is selected.
     */
    private int mCurrentPlayPosition = INVALID_POSITION;
    /**
     * Row whose video just reached its end; setPlayPosition checks it so the stopped player and
     * its view are released before the next selection.
     */
    private int mCurrentEndPosition = INVALID_POSITION;
    /**
     * One player for the whole list; every video row binds its TXCloudVideoView to this same
     * instance, so only one row can play at a time.
     */
    private TXVodPlayer mTxVodPlayer;
    private TXCloudVideoView mCurrentVideoView;
    /**
     * Width, in pixels, that LineCountTextView measures header text against to decide whether an
     * expand button is needed.
     */
    private int mTextWidth;
    /**
     * One flag per adapter row, indexed by layout position, recording whether a header's text is
     * expanded; only header rows read it, but it must stay as long as the row list.
     */
    private List<Boolean> mExpandList;
    /**
     * Source posts; rows keep an index into this list (their real position) so click handlers can
     * return the original DiscoveryItem.
     */
    private List<DiscoveryItem> mDiscoveryList;
    private OnGoodsClickListener mGoodsListener;
    private OnDownloadClickListener mDownloadListener;
    private OnShareClickListener mShareListener;
    private OnImageClickListener mImageListener;
    private OnVideoClickListener mVideoListener;
    private OnVideoProgressListener mProgressListener;
    private OnVideoEndListener mEndListener;

    /**
     * Registers one layout per row type and creates the shared player from the given context; the
     * adapter starts with an empty row list until changeData or insert is called.
     */
    public DiscoveryAdapter(Context context) {
        super(new ArrayList<>());
        // 1: 头部, 2: 图片, 3: 竖屏视频, 4: 横屏视频, 5: 脚部
        addItemType(DiscoveryMultiItemEntity.TYPE_HEADER, R.layout.item_fragment_discovery_header);
        addItemType(DiscoveryMultiItemEntity.TYPE_IMAGE, R.layout.item_fragment_discovery_image);
        addItemType(DiscoveryMultiItemEntity.TYPE_VIDEO_PORTRAIT, R.layout.item_fragment_discovery_video_portrait);
        addItemType(DiscoveryMultiItemEntity.TYPE_VIDEO_LANDSCAPE, R.layout.item_fragment_discovery_video_landscape);
        addItemType(DiscoveryMultiItemEntity.TYPE_FOOTER, R.layout.item_fragment_discovery_footer);
        mExpandList = new ArrayList<>();
        mDiscoveryList = new ArrayList<>();
        // 文本宽度
        mTextWidth = Utils.getDimensionPixelSize(R.dimen.dp_309);
        mTxVodPlayer = new TXVodPlayer(context);
    }

    /**
     * Full bind of a row, routed by item type; portrait and landscape video share one binder
     * because only the layout differs.
     */
    @Override
    protected void convert(BaseViewHolder helper, DiscoveryMultiItemEntity item) {
        if (item.getItemType() == DiscoveryMultiItemEntity.TYPE_HEADER) {
            setHeader(helper, item);
        } else if (item.getItemType() == DiscoveryMultiItemEntity.TYPE_IMAGE) {
            setImage(helper, item);
        } else if (item.getItemType() == DiscoveryMultiItemEntity.TYPE_VIDEO_PORTRAIT ||
                item.getItemType() == DiscoveryMultiItemEntity.TYPE_VIDEO_LANDSCAPE) {
            setVideo(helper, item);
        } else if (item.getItemType() == DiscoveryMultiItemEntity.TYPE_FOOTER) {
            setFooter(helper, item);
        }
    }

    /**
     * Binds avatar, name, time and content text for a header row. The expand state comes from
     * mExpandList at this row's layout position, so a recycled holder shows the state last
     * recorded for the row it now binds.
     */
    private void setHeader(BaseViewHolder helper, DiscoveryMultiItemEntity item) {
        ImageView iv = helper.getView(R.id.iv_header);
        Glide.with(mContext)
                .load(item.getHeader())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, Utils.getString(R.string.discovery_time_prefix, item.getTime()));
        LineCountTextView tv = helper.getView(R.id.tv_content);
        int position = helper.getLayoutPosition();
        // setExpandText returns whether the expand button should show; the callback collapses the
        // text, resets the flag and brings the button back.
        boolean showExpand = tv.setExpandText(item.getContent(), mTextWidth, mExpandList.get(position),
                v -> {
                    tv.setExpandText(item.getContent(), mTextWidth, false);
                    // 收起
                    mExpandList.set(position, false);
                    helper.setVisible(R.id.tv_expand, true);
                });
        helper.setVisible(R.id.tv_expand, showExpand);
        // Expanding re-lays the text fully, stores true so a rebind keeps it expanded, and hides
        // the button when setExpandText says it is no longer needed.
        helper.getView(R.id.tv_expand).setOnClickListener(v -> {
            DiscoveryMultiItemEntity entity = getData().get(position);
            String content = entity.getContent();
            boolean show = tv.setExpandText(content, mTextWidth, true,
                    v1 -> {
                        tv.setExpandText(content, mTextWidth, false);
                        // 收起
                        mExpandList.set(position, false);
                        helper.setVisible(R.id.tv_expand, true);
                    });
            // 展开
            mExpandList.set(position, true);
            helper.setVisible(R.id.tv_expand, show);
        });
    }

    /**
     * Loads up to three images into the fixed slots of an image row; the list size must not exceed
     * IVS_ID.length, since each index is used directly as a slot.
     */
    private void setImage(BaseViewHolder helper, DiscoveryMultiItemEntity item) {
        List<String> imageList = item.getImageList();
        int count = imageList.size();
        for (int i = 0; i < count; i++) {
            ImageView iv = helper.getView(IVS_ID[i]);
            Glide.with(mContext)
                    .load(imageList.get(i))
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(iv);

            // The row and slot are resolved at tap time, so the listener gets the post for the
            // current layout position and the value getImagePosition returns for the tapped slot.
            iv.setOnClickListener(v -> {
                if (mImageListener != null) {
                    int adapterPosition = helper.getLayoutPosition();
                    DiscoveryMultiItemEntity entity = getData().get(adapterPosition);
                    DiscoveryItem discoveryItem = mDiscoveryList.get(entity.getRealPosition());
                    mImageListener.onImageClick(discoveryItem, entity.getImagePosition(findPosition(v)));
                }
            });
        }

        // Empties and unhooks slots beyond this row's image count so a recycled holder shows no
        // stale image and ignores taps there; for example, with 2 images only slot 3 is cleared.
        for (int i = count; i < IVS_ID.length; i++) {
            ImageView iv = helper.getView(IVS_ID[i]);
            iv.setImageDrawable(null);
            iv.setOnClickListener(null);
        }
    }

    /**
     * Maps a tapped view back to its slot index in IVS_ID; an id not in the table gives 0.
     */
    private int findPosition(View v) {
        int findId = v.getId();
        for (int i = 0; i < IVS_ID.length; i++) {
            if (findId == IVS_ID[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Binds a video row in its idle state: cover images loaded and the play icon shown. Actual
     * playback happens only in convertPayloads.
     */
    private void setVideo(BaseViewHolder helper, DiscoveryMultiItemEntity item) {
        ImageView ivBefore = helper.getView(R.id.iv_cover_before);
        ImageView iv = helper.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getCover())
                .into(ivBefore);
        Glide.with(mContext)
                .load(item.getCover())
                .into(iv);

        // A holder reused from a playing row may have these hidden, so a full bind always shows
        // them again.
        helper.setVisible(R.id.iv_play, true);
        helper.setVisible(R.id.iv_cover, true);

        // Tapping the cover gives the caller the shared player, this row's video view, the source
        // post and the row position, so the caller can drive playback itself (for example through
        // setPlayPosition).
        ivBefore.setOnClickListener(v -> {
            if (mVideoListener != null) {
                int adapterPosition = helper.getLayoutPosition();
                DiscoveryMultiItemEntity entity = getData().get(adapterPosition);
                DiscoveryItem discoveryItem = mDiscoveryList.get(entity.getRealPosition());
                mVideoListener.onVideoClick(mTxVodPlayer, helper.getView(R.id.video_view), discoveryItem, adapterPosition);
            }
        });
    }

    /**
     * Binds the goods footer: image, name, styled prices, sales, sharer avatars and the goods,
     * download and share click targets.
     */
    private void setFooter(BaseViewHolder helper, DiscoveryMultiItemEntity item) {
        ImageView iv = helper.getView(R.id.iv_goods);
        Glide.with(mContext)
                .load(item.getGoodsImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        String priceStr = Utils.getString(R.string.discovery_price_prefix, item.getPrice());
        SpannableString price = new SpannableString(priceStr);
        // Shrinks the first character to 76% size; if the formatted string has '.' at index 3 in
        // six characters, spans cover 0–1 and 4–6, leaving the integer part full size.
        price.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int pos = priceStr.indexOf(".");
        if (pos != -1) {
            price.setSpan(new RelativeSizeSpan(0.76f), pos + 1, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_price, price);

        // The original price uses the same format string, struck through end to end.
        SpannableString originalPrice = new SpannableString(Utils.getString(R.string.discovery_price_prefix, item.getOriginalPrice()));
        originalPrice.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_original_price, originalPrice);

        String restStr = Utils.getString(R.string.discovery_sales, item.getSales());
        SpannableString rest = new SpannableString(restStr);
        // Bold runs from just after the first '售' to one character before the end; if '售' is
        // absent, indexOf gives -1 and the bold starts at index 0.
        int posOfChief = restStr.indexOf("售");
        rest.setSpan(new StyleSpan(Typeface.BOLD), posOfChief + 1, rest.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_sales, rest);

        List<String> shareHeaderList = item.getShareHeaderList();
        // With no sharers, the avatar strip and its divider are removed from layout, not just made
        // invisible.
        if (shareHeaderList.isEmpty()) {
            helper.setGone(R.id.ll_share, false);
            helper.setGone(R.id.view_share_line, false);
        } else {
            helper.setGone(R.id.ll_share, true);
            helper.setGone(R.id.view_share_line, true);
            // Loads at most six avatars and clears the rest; with 4 sharers slots 5 and 6 are
            // emptied, with 8 all six load and the "more" indicator shows.
            int count = Math.min(IVS_SHARE.length, shareHeaderList.size());
            for (int i = 0; i < count; i++) {
                ImageView shareIv = helper.getView(IVS_SHARE[i]);
                Glide.with(mContext)
                        .load(shareHeaderList.get(i))
                        .placeholder(R.drawable.default_img51)
                        .error(R.drawable.default_img51)
                        .into(shareIv);
            }
            for (int i = count; i < IVS_SHARE.length; i++) {
                ImageView shareIv = helper.getView(IVS_SHARE[i]);
                shareIv.setImageDrawable(null);
            }

            helper.setVisible(R.id.iv_share_more, shareHeaderList.size() > IVS_SHARE.length);

            helper.setText(R.id.tv_share_num, item.getShareNum());
        }



        // These three handlers all resolve the post at tap time from the holder's current layout
        // position, like the image and video handlers.
        helper.getView(R.id.rl_goods).setOnClickListener(v -> {
            if (mGoodsListener != null) {
                int adapterPosition = helper.getLayoutPosition();
                DiscoveryMultiItemEntity entity = getData().get(adapterPosition);
                DiscoveryItem discoveryItem = mDiscoveryList.get(entity.getRealPosition());
                mGoodsListener.onGoodsClick(discoveryItem);
            }
        });

        // The label names what will be downloaded, images or video, according to the entity's
        // isImage flag.
        helper.setText(R.id.tv_download, item.isImage() ? R.string.discovery_download_image : R.string.discovery_download_video);
        helper.getView(R.id.ll_download).setOnClickListener(v -> {
            if (mDownloadListener != null) {
                int adapterPosition = helper.getLayoutPosition();
                DiscoveryMultiItemEntity entity = getData().get(adapterPosition);
                DiscoveryItem discoveryItem = mDiscoveryList.get(entity.getRealPosition());
                mDownloadListener.onDownloadClick(discoveryItem);
            }
        });

        helper.getView(R.id.ll_share_goods).setOnClickListener(v -> {
            if (mShareListener != null) {
                int adapterPosition = helper.getLayoutPosition();
                DiscoveryMultiItemEntity entity = getData().get(adapterPosition);
                DiscoveryItem discoveryItem = mDiscoveryList.get(entity.getRealPosition());
                mShareListener.onShareClick(discoveryItem);
            }
        });
    }

    /**
     * Partial bind triggered by setPlayPosition's notifyItemChanged with a Bundle payload; only
     * video rows react, and the payload's contents are not read.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, DiscoveryMultiItemEntity item, List<Object> payloads) {
        int position = helper.getLayoutPosition();
        if (isVideo(item)) {
            helper.setVisible(R.id.iv_cover, true);
            TXCloudVideoView videoView = helper.getView(R.id.video_view);
            // Only the selected row with an unfinished video starts playing; any other video row
            // just shows its play icon, which also resets the previously playing row.
            if (position == mCurrentPlayPosition && !item.isFinish()) {
                helper.setVisible(R.id.iv_play, false);
                // A fresh listener is set on each start, so its duration and progress fields begin
                // from scratch for each video.
                mTxVodPlayer.setVodListener(new SimpleTXVodPlayListener() {
                    // Cached on the first progress event only; -1 marks it as not yet read.
                    private int mVideoTotalDuration = -1;
                    private int mVideoProgress;
                    @Override
                    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                        switch (event) {
                            case 2003:
                                // 首帧已显示，隐藏封面
                                helper.setVisible(R.id.iv_cover, false);
                                break;
                            case 2006:
                                // 播放结束
                                helper.setVisible(R.id.iv_play, true);
                                player.stopPlay(false);
                                item.setFinish(true);
                                // Records the finished row and clears the play selection;
                                // setPlayPosition later releases the player and view, and the
                                // finished flag stops this row from being chosen again.
                                mCurrentEndPosition = mCurrentPlayPosition;
                                mCurrentPlayPosition = INVALID_POSITION;
                                if (mEndListener != null) {
                                    mEndListener.onVideoEnd();
                                }
                                break;
                            case 2005:
                                // 播放进度
                                if (mVideoTotalDuration == -1) {
                                    mVideoTotalDuration = param.getInt("EVT_PLAY_DURATION");
                                }
                                int progress = param.getInt("EVT_PLAY_PROGRESS");
                                if (progress != mVideoProgress) {
                                    mVideoProgress = progress;
                                    if (mProgressListener != null) {
                                        mProgressListener.onVideoProgress(mVideoTotalDuration, mVideoProgress);
                                    }
                                }
                                break;
                        }
                    }
                });
                mTxVodPlayer.setPlayerView(videoView);
                mTxVodPlayer.startPlay(item.getVideo());
                mCurrentVideoView = videoView;
            } else {
                helper.setVisible(R.id.iv_play, true);
            }
        }
    }

    public boolean isVideo(DiscoveryMultiItemEntity item) {
        return item.getItemType() == DiscoveryMultiItemEntity.TYPE_VIDEO_LANDSCAPE
                || item.getItemType() == DiscoveryMultiItemEntity.TYPE_VIDEO_PORTRAIT;
    }

    /**
     * Selects which row should play, or INVALID_POSITION for none. Any change stops the player,
     * detaches and destroys the current video view, then refreshes the old and new rows so
     * convertPayloads resets or starts them.
     */
    public void setPlayPosition(int position) {
        // 上一个视频已播放结束时，先释放播放器和画面
        if (mCurrentEndPosition != INVALID_POSITION) {
            mCurrentEndPosition = INVALID_POSITION;
            stopPlay(false);
        }
        // A finished video is never restarted by scrolling back to it; its row is treated as no
        // selection.
        if (position != INVALID_POSITION && mData.get(position).isFinish()) {
            position = INVALID_POSITION;
        }
        int oldPosition = mCurrentPlayPosition;
        if (position != oldPosition) {
            mCurrentPlayPosition = position;
            // Stops and detaches before the rows are refreshed, so the new row's convertPayloads
            // starts from a player bound to no view.
            mTxVodPlayer.stopPlay(true);
            mTxVodPlayer.setPlayerView((TXCloudVideoView) null);
            if (mCurrentVideoView != null) {
                mCurrentVideoView.onDestroy();
                mCurrentVideoView = null;
            }
            // Both rows are refreshed, e.g. moving from row 3 to row 7 notifies 3 (back to idle)
            // and then 7 (starts playing).
            if (oldPosition != INVALID_POSITION) {
                notifyItemChanged(oldPosition, new Bundle());
            }
            if (position != INVALID_POSITION) {
                notifyItemChanged(position, new Bundle());
            }
        }
    }

    /**
     * True when the given row is the current selection; passing INVALID_POSITION returns true when
     * nothing is selected.
     */
    public boolean isPlaying(int position) {
        return mCurrentPlayPosition == position;
    }

    /**
     * Deselects through setPlayPosition, so the old row is refreshed to its idle state as well.
     */
    public void pausePlay() {
        setPlayPosition(INVALID_POSITION);
    }

    /**
     * Stops playback, detaches the player and destroys the active video view without touching the
     * play selection; passing true also drops the player reference.
     */
    public void stopPlay(boolean releasePlayer) {
        mTxVodPlayer.stopPlay(true);
        mTxVodPlayer.setPlayerView((TXCloudVideoView) null);
        if (mCurrentVideoView != null) {
            mCurrentVideoView.onDestroy();
            mCurrentVideoView = null;
        }
        if (releasePlayer) {
            mTxVodPlayer = null;
        }
    }

    /**
     * Replaces all content: playback and both position markers are reset first, because the old
     * row indexes mean nothing in the new list.
     */
    public void changeData(List<DiscoveryItem> discoveryList) {
        stopPlay(false);
        mCurrentPlayPosition = INVALID_POSITION;
        mCurrentEndPosition = INVALID_POSITION;
        mDiscoveryList.clear();
        mDiscoveryList.addAll(discoveryList);
        // The expand list is rebuilt to one false per flattened row, matching the row list handed
        // to setNewData.
        mExpandList.clear();
        List<DiscoveryMultiItemEntity> list = formatDiscovery(discoveryList, 0);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            mExpandList.add(false);
        }
        setNewData(list);
    }

    /**
     * Appends posts after the existing ones; passing the old post count as offset makes each new
     * row's real position index the right entry, e.g. with 5 posts loaded, two new posts get 5 and
     * 6.
     */
    public void insert(List<DiscoveryItem> discoveryList) {
        int oldSize = mDiscoveryList.size();
        mDiscoveryList.addAll(discoveryList);
        List<DiscoveryMultiItemEntity> entityList = formatDiscovery(discoveryList, oldSize);
        int count = entityList.size();
        // One collapsed flag per new row keeps mExpandList as long as the adapter data.
        for (int i = 0; i < count; i++) {
            mExpandList.add(false);
        }
        addData(entityList);
    }

    /**
     * Flattens posts into rows in display order, tagging each row with post index plus offset; a
     * post with classify "1" yielding two image rows becomes four rows: header, two images,
     * footer.
     */
    private List<DiscoveryMultiItemEntity> formatDiscovery(List<DiscoveryItem> discoveryList, int oldSize) {
        List<DiscoveryMultiItemEntity> list = new ArrayList<>();
        int sizeList = discoveryList.size();
        for (int i = 0; i < sizeList; i++) {
            DiscoveryItem item = discoveryList.get(i);
            int position = i + oldSize;
            // 头部
            list.add(DiscoveryMultiItemEntity.buildHeader(item, position));
            // Any classify value other than "1", including null, produces a video row.
            if ("1".equals(item.getClassify())) {
                List<DiscoveryMultiItemEntity> subList = DiscoveryMultiItemEntity.buildImageList(item, position);
                list.addAll(subList);
            } else {
                list.add(DiscoveryMultiItemEntity.buildVideo(item, position));
            }

            // 脚部
            list.add(DiscoveryMultiItemEntity.buildFooter(item, position));
        }
        return list;
    }

    /**
     * Listeners may be set or replaced at any time; each handler checks for null at tap time, so
     * an unset listener makes the tap do nothing.
     */
    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        mGoodsListener = listener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        mDownloadListener = listener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        mShareListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mImageListener = listener;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        mVideoListener = listener;
    }

    public void setOnVideoProgressListener(OnVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setOnVideoEndListener(OnVideoEndListener listener) {
        mEndListener = listener;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(DiscoveryItem item);
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(DiscoveryItem item);
    }

    public interface OnShareClickListener {
        void onShareClick(DiscoveryItem item);
    }

    /**
     * Receives the tapped post and the value getImagePosition returned for the tapped slot.
     */
    public interface OnImageClickListener {
        void onImageClick(DiscoveryItem item, int position);
    }

    /**
     * Receives the shared player and this row's video view so the caller can attach playback to
     * that row.
     */
    public interface OnVideoClickListener {
        void onVideoClick(TXVodPlayer vodPlayer, TXCloudVideoView videoView, DiscoveryItem item, int adapterPosition);
    }

    /**
     * Both values come from the player's progress events: the duration cached at the first event
     * and the latest changed progress.
     */
    public interface OnVideoProgressListener {
        void onVideoProgress(int totalDuration, int progress);
    }

    public interface OnVideoEndListener {
        void onVideoEnd();
    }
}
