/*
 * Builds selectable feedback tags for a FlowLayout, one TextView per FeedbackItem. getView creates
 * each tag in the unselected look. onSelected and unSelected switch that same view between the
 * selected and normal text color and background as the layout reports selection changes. The
 * padding and margin sizes are converted from dp once and kept in fields for later tags.
 */
package com.syvidex.store.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvidex.store.R;
import com.syvidex.store.bean.my.FeedbackItem;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.view.flowlayout.FlowLayout;
import com.syvidex.store.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 意见反馈标签
 */
public class FeedbackTagAdapter extends TagAdapter<FeedbackItem> {

    /**
     * Horizontal padding in px, from 12dp; padding2 is the vertical padding, from 6dp.
     */
    private int padding1;
    private int padding2;
    /**
     * Top and end margins in px, from 14dp and 17dp, which space the tags inside the flow layout.
     */
    private int marginTop;
    private int marginEnd;

    public FeedbackTagAdapter(List<FeedbackItem> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, FeedbackItem item) {
        // A zero field means the dp values are not yet converted. The first call then fills all
        // four from the parent's context, and later calls reuse them.
        if (padding1 == 0 || padding2 == 0 || marginTop == 0 || marginEnd == 0) {
            Context context = parent.getContext();
            padding1 = ScreenUtils.dp2px(context, 12);
            padding2 = ScreenUtils.dp2px(context, 6);
            marginTop = ScreenUtils.dp2px(context, 14);
            marginEnd = ScreenUtils.dp2px(context, 17);
        }
        TextView tv = new TextView(parent.getContext());
        tv.setText(item.getDesc());
        tv.setTextColor(0xFF5E5E5E);
        tv.setTextSize(12);
        tv.setPaddingRelative(padding1, padding2, padding1, padding2);
        tv.setBackgroundResource(R.drawable.feedback_item_tag_normal_bg);
        ViewGroup.MarginLayoutParams lp1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.topMargin = marginTop;
        lp1.setMarginEnd(marginEnd);
        tv.setLayoutParams(lp1);
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        // The cast holds because getView only returns TextView instances.
        TextView tv = (TextView) view;
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundResource(R.drawable.feedback_item_tag_select_bg);
    }

    @Override
    public void unSelected(int position, View view) {
        TextView tv = (TextView) view;
        // Restores the same color and background that getView gave the tag, so deselecting returns
        // it to its first look.
        tv.setTextColor(0xFF5E5E5E);
        tv.setBackgroundResource(R.drawable.feedback_item_tag_normal_bg);
    }
}
