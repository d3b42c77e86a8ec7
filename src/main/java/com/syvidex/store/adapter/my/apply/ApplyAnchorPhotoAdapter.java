/*
 * Manages a photo grid whose entries are image paths, plus an empty string that acts as an
 * add-photo slot. Empty entries show a hint taken by position from a string array. Non-empty
 * entries are loaded through Glide and get a delete button. A delete removes the entry, appends a
 * new empty slot if the last entry is a photo, and then notifies the listener. getRealData filters
 * out the empty slots.
 */
package com.syvidex.store.adapter.my.apply;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请主播图片适配器
 */
public class ApplyAnchorPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled only when the adapter is attached to a RecyclerView, and null before that. convert
     * indexes it by layout position, so it needs an entry for each position an empty slot can
     * occupy.
     */
    private String[] mHintArray;

    /**
     * 删除事件监听器
     */
    private OnDeleteListener mListener;

    public ApplyAnchorPhotoAdapter() {
        super(R.layout.item_apply_anchor_photo);
        // The adapter listens to its own child clicks. The only child view registered in convert
        // is iv_delete, so every child click means delete.
        setOnItemChildClickListener(this);
        // Starts with one empty entry, so the first row is the add slot.
        replaceData(getFirstData());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mHintArray = recyclerView.getContext().getResources().getStringArray(R.array.apply_anchor_hint_array);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registered on every row, although iv_delete is visible only on rows that hold a photo.
        helper.addOnClickListener(R.id.iv_delete);
        ImageView iv = helper.getView(R.id.iv);
        if (TextUtils.isEmpty(item)) { // 需要添加图片
            helper.setVisible(R.id.iv_delete, false);
            // The hint is chosen by layout position. An empty slot at position 2 shows the third
            // string in the array.
            helper.setText(R.id.tv_hint, mHintArray[helper.getLayoutPosition()]);
            helper.setVisible(R.id.ll_photo_hint, true);
            helper.setVisible(R.id.iv, false);
        } else { // 添加了图片
            helper.setVisible(R.id.iv_delete, true);
            helper.setVisible(R.id.ll_photo_hint, false);
            helper.setVisible(R.id.iv, true);
            Glide.with(mContext)
                    .load(item)
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51)
                    .into(iv);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // For ["a","b",""], deleting "a" leaves ["b",""], which already ends empty, so nothing is
        // added. For ["a","b","c"], it leaves ["b","c"], and an empty slot is appended.
        remove(position);
        // 最后一条不是空数据时，补一条空数据用于添加图片
        if (!TextUtils.isEmpty(mData.get(mData.size() - 1))) {
            addData("");
        }
        if (mListener != null) {
            // Called after the list has been adjusted, so getRealData and hasPhoto already reflect
            // the deletion.
            mListener.onDelete();
        }
    }

    /**
     * 获取包含一条无作用的空数据的数据集合
     *
     * @return List<String>
     */
    private List<String> getFirstData() {
        List<String> list = new ArrayList<>();
        list.add("");
        return list;
    }

    /**
     * 获取真实的数据集合
     *
     * @return List<String>
     */
    public List<String> getRealData() {
        List<String> list = new ArrayList<>();
        // TextUtils.isEmpty skips both null and empty entries, so the add slot never counts as a
        // photo.
        for (String imgUrl : mData) {
            if (!TextUtils.isEmpty(imgUrl)) {
                list.add(imgUrl);
            }
        }
        return list;
    }

    /**
     * 数据集合中是否包含图片
     *
     * @return boolean
     */
    public boolean hasPhoto() {
        return !getRealData().isEmpty();
    }

    /**
     * 设置删除事件监听器
     *
     * @param listener 删除事件监听器
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    /**
     * 删除事件监听器
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
