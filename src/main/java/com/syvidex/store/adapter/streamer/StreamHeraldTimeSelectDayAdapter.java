/*
 * Shows a day picker with two fixed entries and marks the chosen entry in bold; setSelectPosition
 * moves that mark.
 */
package com.syvidex.store.adapter.streamer;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.ArrayList;
import java.util.List;

public class StreamHeraldTimeSelectDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first entry is bold before any selection is made.
     */
    private int mSelectPosition;

    public StreamHeraldTimeSelectDayAdapter() {
        super(R.layout.item_dialog_stream_herald_time_select_day, getDayList());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        TextView tv = baseViewHolder.getView(R.id.tv);
        tv.setText(item);
        boolean bold = baseViewHolder.getLayoutPosition() == mSelectPosition;
        tv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Choosing the same position again does nothing. Otherwise only the old and new rows get full
     * rebinds, which updates the bold mark on both.
     */
    public void setSelectPosition(int selectPosition) {
        if (selectPosition != mSelectPosition) {
            int lastSelectPosition = mSelectPosition;
            mSelectPosition = selectPosition;
            notifyItemChanged(lastSelectPosition);
            notifyItemChanged(mSelectPosition);
        }
    }

    private static List<String> getDayList() {
        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("明天");
        return list;
    }
}
