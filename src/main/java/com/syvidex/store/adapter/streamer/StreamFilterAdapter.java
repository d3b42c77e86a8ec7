/*
 * Shows the filters from LiveUtils.getFilterList as a single-choice list of round thumbnails,
 * marking the chosen one with a colored border and a bold, selected label. mSelectPosition holds
 * the choice. A click moves it, rebinds just the old and new rows through the payload path, and
 * then gives the listener the new index. The border color is resolved when the adapter attaches to
 * its RecyclerView.
 */
package com.syvidex.store.adapter.streamer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Filter;
import com.syvidex.store.utils.LiveUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StreamFilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private OnItemSelectListener mListener;
    private int mSelectPosition;
    /**
     * Color ints; the normal one is transparent, so unselected rows show no visible border.
     */
    private int mSelectBorderColor;
    private int mNormalBorderColor;

    public StreamFilterAdapter(int selectPosition) {
        super(R.layout.item_dialog_stream_beauty_filter, LiveUtils.getFilterList());
        mSelectPosition = selectPosition;
        setOnItemClickListener(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mSelectBorderColor = ContextCompat.getColor(recyclerView.getContext(), R.color.dialog_stream_beauty_item_filter_border_color);
        mNormalBorderColor = Color.TRANSPARENT;
    }

    @Override
    protected void convert(BaseViewHolder holder, Filter filter) {
        ImageView imageView = holder.getView(R.id.iv);
        Glide.with(mContext)
                .load(filter.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(imageView);
        holder.setText(R.id.tv, filter.getName());
        setSelectState(holder);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Filter item, List<Object> payloads) {
        setSelectState(holder);
    }

    private void setSelectState(BaseViewHolder holder) {
        TextView textView = holder.getView(R.id.tv);
        CircleImageView imageView = holder.getView(R.id.iv);
        int position = holder.getLayoutPosition();
        // the first filter item never shows a selection border
        if (position == mSelectPosition && position != 0) {
            imageView.setBorderColor(mSelectBorderColor);
        } else {
            imageView.setBorderColor(mNormalBorderColor);
        }
        // Unlike the border, the label follows mSelectPosition at position 0 too, so selecting the
        // first filter still bolds its name.
        textView.setSelected(position == mSelectPosition);
        textView.setTypeface(position == mSelectPosition ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A repeated click on the chosen filter is ignored and sends no callback.
        if (mSelectPosition != position) {
            int oldPos = mSelectPosition;
            mSelectPosition = position;
            // The non-empty Bundle payload routes both rebinds to convertPayloads; moving from 0
            // to 3 restyles rows 0 and 3 only.
            notifyItemChanged(oldPos, new Bundle());
            notifyItemChanged(mSelectPosition, new Bundle());
            if (mListener != null) {
                mListener.onFilterItemSelect(mSelectPosition);
            }
        }
    }

    public interface OnItemSelectListener {
        void onFilterItemSelect(int position);
    }
}
