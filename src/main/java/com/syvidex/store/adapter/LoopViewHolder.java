/*
 * Holds one banner page. The corner radius is set on its CornerImageView once, when the holder is
 * created. Each bind loads the banner's image into that view with Glide, centre-cropped.
 */
package com.syvidex.store.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.home.HomeFragmentData;
import com.syvidex.store.view.CornerImageView;
import com.zhpan.bannerview.BaseViewHolder;

public class LoopViewHolder extends BaseViewHolder<HomeFragmentData.DataBean.BannerBean> {

    private Context context;


    public LoopViewHolder(View itemView, int roundCorner, Context context) {
        super(itemView);
        this.context = context;
        // Set here rather than in bindData because the radius is the same for every page this
        // holder shows.
        CornerImageView imageView = findView(R.id.im_loop_item);
        imageView.setRoundCorner(roundCorner);
    }

    @Override
    public void bindData(HomeFragmentData.DataBean.BannerBean data, int position, int pageSize) {
        CornerImageView imageView = findView(R.id.im_loop_item);
        Glide.with(context)
                .load(data.getImg())
                .centerCrop()
                .into(imageView);
    }
}
