/*
 * Shows the beauty presets from LiveUtils.getBeautyList as a single-choice list, with the chosen
 * entry's image tinted and its label bold. The selected index lives in mSelectPosition. A click
 * moves it, rebinds only the old and new rows with a payload so that just their selection styling
 * is redone, and then reports the new index to the listener. The two tint colors are resolved
 * once, when the adapter is attached to its RecyclerView, and reused for every row.
 */
package com.syvidex.store.adapter.streamer;

import android.content.res.ColorStateList;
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
import com.syvidex.store.bean.streamer.Beauty;
import com.syvidex.store.utils.LiveUtils;

import java.util.List;

public class StreamBeautyAdapter extends BaseQuickAdapter<Beauty, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private OnItemSelectListener mListener;
    /**
     * Adapter position of the chosen preset, seeded by the constructor and compared against each
     * holder's layout position.
     */
    private int mSelectPosition;
    /**
     * Resolved color ints, not resource ids; they stay zero until onAttachedToRecyclerView runs.
     */
    private int mSelectImageColor;
    private int mNormalImageColor;

    public StreamBeautyAdapter(int selectPosition) {
        super(R.layout.item_dialog_stream_beauty, LiveUtils.getBeautyList());
        mSelectPosition = selectPosition;
        setOnItemClickListener(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mSelectImageColor = ContextCompat.getColor(recyclerView.getContext(), R.color.dialog_stream_beauty_item_beauty_select_text_color);
        mNormalImageColor = ContextCompat.getColor(recyclerView.getContext(), R.color.dialog_stream_beauty_item_beauty_normal_text_color);
    }

    @Override
    protected void convert(BaseViewHolder holder, Beauty beauty) {
        ImageView imageView = holder.getView(R.id.iv);
        Glide.with(mContext)
                .load(beauty.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(imageView);
        holder.setText(R.id.tv, beauty.getName());
        setSelectState(holder);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Beauty item, List<Object> payloads) {
        setSelectState(holder);
    }

    private void setSelectState(BaseViewHolder holder) {
        TextView textView = holder.getView(R.id.tv);
        ImageView imageView = holder.getView(R.id.iv);
        // Selection is decided by position rather than by the Beauty item, so inserting or
        // removing items would change which row looks selected.
        boolean isSelect = holder.getLayoutPosition() == mSelectPosition;
        imageView.setImageTintList(ColorStateList.valueOf(isSelect ? mSelectImageColor : mNormalImageColor));
        textView.setSelected(isSelect);
        textView.setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking the row that is already selected does nothing and sends no callback.
        if (mSelectPosition != position) {
            int oldPos = mSelectPosition;
            mSelectPosition = position;
            // The empty Bundle only makes the payload list non-empty, which sends both rows to
            // convertPayloads instead of a full convert; moving from 2 to 5 rebinds rows 2 and 5
            // only.
            notifyItemChanged(oldPos, new Bundle());
            notifyItemChanged(mSelectPosition, new Bundle());
            if(mListener != null){
                mListener.onBeautyItemSelect(mSelectPosition);
            }
        }
    }

    public interface OnItemSelectListener {
        void onBeautyItemSelect(int position);
    }
}
