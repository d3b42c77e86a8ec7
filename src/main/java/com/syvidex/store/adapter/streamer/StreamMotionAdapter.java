/*
 * Drives a list of motion, background or green-screen items, each flagged as existing or not.
 * Existing items can be selected; tapping an item that does not exist marks its position as
 * downloading and reports it to the listener. downloadProgress, downloadSuccess and
 * downloadFailure take a position and update that item. A successful download becomes the
 * selection only if it was the most recently tapped missing item. State changes are redrawn
 * through payload notifications, which rerun setState without reloading the image.
 */
package com.syvidex.store.adapter.streamer;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Motion;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StreamMotionAdapter extends BaseQuickAdapter<Motion, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private int mSelectPosition;
    /**
     * Position of the missing item tapped last. setSelect and a failure of that same download
     * reset it to -1, and only this position is auto-selected when its download succeeds.
     */
    private int mLastDownloadPosition;
    private int mType;
    /**
     * Positions that currently show a progress bar. A position is added on its first tap and
     * removed on success or failure, so extra taps during a download are ignored.
     */
    private Set<Integer> mDownloadPositions;
    private OnItemSelectListener mListener;

    public StreamMotionAdapter(List<Motion> list, int selectPosition, int type) {
        super(R.layout.item_dialog_stream_motion, list);
        mSelectPosition = selectPosition;
        mType = type;
        mDownloadPositions = new HashSet<>();
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Motion item) {
        ImageView iv = helper.getView(R.id.iv);
        helper.setText(R.id.tv, item.getName());

        // Position 0 always shows a bundled "none" image instead of the item's own image; reset
        // selects that position.
        if (helper.getLayoutPosition() != 0) {
            RequestOptions optionsAll = new RequestOptions()
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51);
            Glide.with(mContext).load(item.getImage()).apply(optionsAll).into(iv);
        } else {
            RequestOptions optionsAll = new RequestOptions()
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51);
            Glide.with(mContext).load(R.drawable.dialog_stream_beauty_select_none_img).apply(optionsAll).into(iv);
        }

        setState(helper, item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, Motion item, List<Object> payloads) {
        setState(helper, item);
    }

    private void setState(BaseViewHolder helper, Motion item) {
        int position = helper.getLayoutPosition();
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        // Items that do not exist yet are drawn desaturated and never look selected, even if
        // mSelectPosition points at them.
        if (item.isExists()) {
            iv.setColorFilter(null);
            if (position == mSelectPosition) {
                tv.setSelected(true);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                helper.setVisible(R.id.iv_select, true);
            } else {
                tv.setSelected(false);
                tv.setTypeface(Typeface.DEFAULT);
                helper.setVisible(R.id.iv_select, false);
            }
            helper.setVisible(R.id.progress_bar, false);
        } else {
            iv.setColorFilter(getSaturationColorFilter());
            tv.setSelected(false);
            tv.setTypeface(Typeface.DEFAULT);
            helper.setVisible(R.id.iv_select, false);
            if (mDownloadPositions.contains(position)) {
                helper.setVisible(R.id.progress_bar, true);
                helper.setProgress(R.id.progress_bar, item.getProgress());
            } else {
                helper.setVisible(R.id.progress_bar, false);
            }
        }
    }

    private ColorFilter getSaturationColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 turns the image grayscale.
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        return filter;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Motion item = mData.get(position);
        if (item.isExists()) {
            if (position != mSelectPosition) {
                setSelect(position, item);
            }
        } else {
            // Recorded on every tap of a missing item, including repeat taps, so the latest tap
            // decides which finished download gets auto-selected.
            mLastDownloadPosition = position;
            if (!mDownloadPositions.contains(position)) {
                mDownloadPositions.add(position);
                notifyItemChanged(position, new Bundle());
                // The listener hears about a missing item too, while that item is still flagged as
                // not existing.
                dispatchSelect(position, item);
            }
        }
    }

    public void reset() {
        if (mSelectPosition != 0) {
            setSelect(0);
        }
    }

    public void setSelect(int position) {
        // Clearing the pending download here means a download that finishes after a manual
        // selection only redraws its own row and does not take over the selection.
        mLastDownloadPosition = -1;
        int lastSelectPosition = mSelectPosition;
        mSelectPosition = position;
        notifyItemChanged(lastSelectPosition, new Bundle());
        notifyItemChanged(mSelectPosition, new Bundle());
    }

    private void setSelect(int position, Motion item) {
        setSelect(position);
        dispatchSelect(position, item);
    }

    public void downloadProgress(int position, int progress) {
        Motion item = mData.get(position);
        item.setProgress(progress);
        notifyItemChanged(position, new Bundle());
    }

    public void downloadSuccess(int position) {
        Motion item = mData.get(position);
        item.setExists(true);
        // Set.remove receives the boxed position, so the matching Integer entry is removed.
        mDownloadPositions.remove(position);
        // Only the most recently tapped download becomes the selection, and it is dispatched
        // again, now as an existing item.
        if (position == mLastDownloadPosition) {
            setSelect(position, item);
        } else {
            notifyItemChanged(position, new Bundle());
        }
    }

    public void downloadFailure(int position) {
        Motion item = mData.get(position);
        // Progress goes back to zero, so a later retry starts its bar from the beginning.
        item.setProgress(0);
        mDownloadPositions.remove(position);
        if (position == mLastDownloadPosition) {
            mLastDownloadPosition = -1;
        }
        notifyItemChanged(position, new Bundle());
    }

    // mType: 2 = motion, 3 = background, 4 = green screen
    private void dispatchSelect(int position, Motion item) {
        if (mListener != null) {
            if (mType == 2) {
                mListener.onMotionItemSelect(position, item);
            } else if (mType == 3) {
                mListener.onBackgroundItemSelect(position, item);
            } else if (mType == 4) {
                mListener.onGreenItemSelect(position, item);
            }
        }
    }

    public interface OnItemSelectListener {
        void onMotionItemSelect(int position, Motion item);

        void onBackgroundItemSelect(int position, Motion item);

        void onGreenItemSelect(int position, Motion item);
    }
}
