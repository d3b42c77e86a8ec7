/*
 * Lists live-stream themes and marks the one whose id equals the id given at construction: its
 * name is selected and bold, and its indicator image is visible. A tap on a different theme is
 * passed to the OnThemeSelectListener. mSelectThemeId is assigned only in the constructor, so a
 * tap does not move the highlight within this adapter.
 */
package com.syvidex.store.adapter.streamer;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Theme;

import java.util.ArrayList;

/**
 * 选择直播主题的适配器
 */

public class StreamThemeAdapter extends BaseQuickAdapter<Theme, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private OnThemeSelectListener mListener;
    private String mSelectThemeId;

    public StreamThemeAdapter(ArrayList<Theme> list, String selectThemeId) {
        super(R.layout.item_stream_theme, list);
        mSelectThemeId = selectThemeId;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Theme item) {
        TextView tvName = helper.getView(R.id.tv_theme);
        ImageView iv = helper.getView(R.id.iv);
        tvName.setText(item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
        // Both branches set every piece of state, because recycled rows keep what a previous bind
        // left. INVISIBLE hides the indicator but keeps its layout space.
        if (item.getId().equals(mSelectThemeId)) {
            tvName.setSelected(true);
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            iv.setVisibility(View.VISIBLE);
        } else {
            tvName.setSelected(false);
            tvName.setTypeface(Typeface.DEFAULT);
            iv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String id = mData.get(position).getId();
        // Taps on the theme that is already selected are ignored. A listener has to be set before
        // a tap on any other theme arrives.
        if (!mSelectThemeId.equals(id)) {
            mListener.onThemeSelect(mData.get(position));
        }
    }

    public void setOnThemeSelectListener(OnThemeSelectListener listener) {
        mListener = listener;
    }

    public interface OnThemeSelectListener {
        void onThemeSelect(Theme theme);
    }
}
