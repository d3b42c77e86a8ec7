/*
 * Holds the tag data for TagFlowLayout, creates one view per item and gets hooks when a tag is
 * selected or deselected, which it can use to restyle the view.
 */
package com.syvidex.store.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout的数据和标签View
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        // A null list becomes empty; any other list is kept as given, not copied.
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside the list.
        return mTagDatas.get(position);
    }

    /**
     * 创建第position个标签的View
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 标签被选中时调用，可改变样式
     */
    public void onSelected(int position, View view) {

    }

    /**
     * 标签取消选中时调用
     */
    public void unSelected(int position, View view) {

    }
}
