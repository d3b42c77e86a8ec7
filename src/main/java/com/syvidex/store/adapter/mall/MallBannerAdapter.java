/*
 * Supplies the pages of an image banner: each page is a full-size ImageView built in code, and
 * each bind loads the banner entry's image into it with Glide.
 */
package com.syvidex.store.adapter.mall;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallHomeBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MallBannerAdapter extends BannerAdapter<MallHomeBean.BannerBean, MallBannerAdapter.BannerViewHolder> {

    public MallBannerAdapter(List<MallHomeBean.BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout file is used: the view fills the banner and center-crops the image, so images
        // with other aspect ratios are cropped rather than letterboxed.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, MallHomeBean.BannerBean data, int position, int size) {
        // The same placeholder is shown while loading and when the load fails, and the Glide
        // request is tied to the view's own context.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img345_142)
                .error(R.drawable.default_img345_142);
        Glide.with(holder.imageView.getContext())
                .load(data.getImg())
                .apply(options)
                .into(holder.imageView);
    }

    /**
     * Keeps a typed reference to the page's ImageView so that onBindView does not have to look it
     * up.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
