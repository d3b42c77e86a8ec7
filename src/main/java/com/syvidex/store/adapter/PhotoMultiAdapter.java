/*
 * Lets the user pick photos from a grid and handles its own item clicks. With a maximum of 1, the
 * selection marker is hidden and a click passes the photo's path to the listener. Otherwise a
 * click toggles the photo's selection up to the maximum. The selection is kept both in the path
 * set and in each ImagePic's selected flag. Selection changes refresh a row with a payload so only
 * the marker is redrawn.
 */
package com.syvidex.store.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.ImagePic;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoMultiAdapter extends BaseQuickAdapter<ImagePic, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The size of this set enforces the maximum.
     */
    private Set<String> mSelectPath = new HashSet<>();
    private int mMaxCount;

    private OnSinglePhotoClickListener mListener;

    public PhotoMultiAdapter(int maxCount) {
        super(R.layout.item_photo_multi);
        mMaxCount = maxCount;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePic item) {
        ImageView view = helper.getView(R.id.iv);
        LogUtil.e(getClass().getSimpleName(), item.path);
        Glide.with(view.getContext()).load(item.path).placeholder(R.color.photo_place_holder_color).centerCrop().into(view);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setSelected(item.selected);
        // INVISIBLE hides the marker in single mode but keeps its space in the layout.
        ivSelect.setVisibility(mMaxCount != 1? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs instead of convert for payload refreshes, so only the marker changes and the image is
     * not reloaded.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, ImagePic item, List<Object> payloads) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setSelected(item.selected);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImagePic pic = mData.get(position);
        String path = pic.path;
        if (mMaxCount == 1) {
            if (mListener != null) {
                mListener.onPhotoClick(path);
            }
        } else {
            if (mSelectPath.contains(path)) {
                mSelectPath.remove(path);
                pic.selected = false;
                // Any non-null payload routes the refresh through convertPayloads.
                notifyItemChanged(position, new Bundle());
            } else if (mSelectPath.size() < mMaxCount){
                mSelectPath.add(path);
                pic.selected = true;
                notifyItemChanged(position, new Bundle());
            } else {
                ToastUtils.showShortToast("本次最多可选" + mMaxCount + "张");
            }
        }
    }

    /**
     * Built by scanning the data for selected flags, so paths come in grid order, not in the order
     * they were picked.
     */
    public ArrayList<String> getSelectPath(){
        ArrayList<String> list = new ArrayList<>(mSelectPath.size());
        for (ImagePic pic : mData) {
            if (pic.selected) {
                list.add(pic.path);
            }
        }
        return list;
    }

    public void setOnSinglePhotoClickListener(OnSinglePhotoClickListener listener) {
        mListener = listener;
    }

    public interface OnSinglePhotoClickListener {
        void onPhotoClick(String path);
    }
}
