/*
 * Supplies a fixed list of options for an hour or minute picker and shows each one as plain text.
 */
package com.syvidex.store.adapter.streamer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.ArrayList;
import java.util.List;

public class StreamHeraldTimeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StreamHeraldTimeSelectAdapter(Type type) {
        super(R.layout.item_dialog_stream_herald_time_select, getTimeList(type));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv, item);
    }

    /**
     * TYPE_HOUR gives the 24 values 0 to 23. Any other type gives minutes in steps of five, which
     * is the 12 values 0 to 55. No value is zero-padded.
     */
    private static List<String> getTimeList(Type type) {
        List<String> list = new ArrayList<>();
        if (type == Type.TYPE_HOUR) {
            for (int i = 0; i < 24; i++) {
                list.add(String.valueOf(i));
            }
        } else {
            for (int i = 0; i < 60; i += 5) {
                list.add(String.valueOf(i));
            }
        }
        return list;
    }

    public enum Type {
        TYPE_HOUR,
        TYPE_MINUTE
    }
}
