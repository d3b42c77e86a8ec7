/*
 * A FlowLayout that builds one child view per adapter item and toggles each item's position in a
 * sorted selection set when its view is clicked. Each toggle calls the adapter's select or
 * deselect hook with that view, then gives the listener a copy of the selection.
 */
package com.syvidex.store.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * 可多选的标签流式布局：点击标签切换选中状态
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mTagAdapter;
    /**
     * A TreeSet keeps the positions in ascending order for getSelectedList and the listener.
     */
    private final Set<Integer> mSelectedView = new TreeSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * 设置新的数据，清空已选中的标签
     */
    public void setAdapter(TagAdapter<?> adapter) {
        // The adapter must not be null, since its count is read right away. Any previous selection
        // is dropped along with the old views.
        mTagAdapter = adapter;
        mSelectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = getView(adapter, i);
            final int position = i;
            // Each view's lambda captures its own position, which toggle uses as the selection
            // key.
            tagView.setOnClickListener(v -> toggle(position, v));
            addView(tagView);
        }
    }

    /**
     * The type parameter ties getItem's result to getView's argument, which a TagAdapter<?> cannot
     * do directly.
     */
    private <T> View getView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void toggle(int position, View view) {
        // remove returns true only when the position was selected, so one call both tests and
        // clears it.
        if (mSelectedView.remove(position)) {
            mTagAdapter.unSelected(position, view);
        } else {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, view);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not alter the internal selection.
            mOnSelectListener.onSelected(new TreeSet<>(mSelectedView));
        }
    }

    /**
     * 选中标签的位置，从小到大
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelectedView);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
