/*
 * Shows ImagePic items in a grid, loading each path with Glide, centre-cropped. A plain colour
 * shows until the image arrives. The adapter is created with no data.
 */
package com.syvidex.store.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.ImagePic;

public class PhotoAdapter extends BaseQuickAdapter<ImagePic, BaseViewHolder> {

    public PhotoAdapter() {
        super(R.layout.item_photo, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePic item) {
        ImageView view = helper.getView(R.id.iv);
        Glide.with(view.getContext()).load(item.path).placeholder(R.color.photo_place_holder_color).centerCrop().into(view);
    }
}
