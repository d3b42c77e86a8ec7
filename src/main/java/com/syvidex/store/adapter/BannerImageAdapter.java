package com.syvidex.store.adapter;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.Advert;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 广告banner：每页一张广告图（图片View由banner库的BannerImageAdapter在代码中创建）
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<Advert> {

    public BannerImageAdapter(List<Advert> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Advert data, int position, int size) {
        Glide.with(holder.imageView)
                .load(data.getImage())
                .placeholder(R.drawable.default_img345_142)
                .error(R.drawable.default_img345_142)
                .into(holder.imageView);
    }
}
