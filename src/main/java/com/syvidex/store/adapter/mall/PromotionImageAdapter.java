/*
 * Shows a list of image URLs, loading each one into the item's ImageView through Glide with the
 * same picture as placeholder and error image.
 */
package com.syvidex.store.adapter.mall;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.List;

public class PromotionImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Every item uses the single dialog image layout. The list goes to the base adapter, which
     * calls convert each time an item is bound.
     */
    public PromotionImageAdapter(List<String> mData) {
        super(R.layout.dialog_promotion_image_item, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51);
        Glide.with(helper.itemView.getContext())
                .load(item)
                .apply(options)
                .into(iv);

    }


}
