/*
 * Binds each quick-entry item of the home page data to one list row. The item's ad image URL is
 * loaded through Glide with a circle crop into the image view, and its name goes into the text
 * view beside it.
 */
package com.syvidex.store.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.home.HomeFragmentData;

import java.util.List;

/**
 *
 * 快速目录 适配器
 */
public class HomePageSubFragmentFCRecyclerViewAdapter extends BaseQuickAdapter<HomeFragmentData.DataBean.FastClickBean, BaseViewHolder> {

    /**
     * Rows are inflated from the layout id passed in and filled from the given list.
     */
    public HomePageSubFragmentFCRecyclerViewAdapter(int layoutResId, List<HomeFragmentData.DataBean.FastClickBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFragmentData.DataBean.FastClickBean item) {
        Glide.with(mContext).load(item.getAd_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.im_fc));
        helper.setText(R.id.tv_fc, item.getName());
    }
}
