/*
 * Shows a grid of shop pictures under the same slot rules as ServicePicAdapter. An empty or null
 * string is the add-picture cell, and any other string is an image address loaded through Glide
 * with a delete badge. The difference is that 76 dp is subtracted before the screen width is split
 * into three cell heights.
 */
package com.syvidex.store.adapter.my.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;

public class ShopPicAdapter extends BaseQuickAdapter<String, ShopPicAdapter.GoodsVH> {
    public ShopPicAdapter() {
        super(R.layout.view_shoppic);
    }

    @Override
    protected void convert(final GoodsVH helper, String item) {
        // The add icon also goes through Glide, so it takes the place of any image request still
        // attached to a recycled cell.
        if (TextUtils.isEmpty(item)) {
            Glide
                    .with(mContext)
                    .load(R.drawable.add_pic)
                    .into(helper.img);
            helper.img_delete.setVisibility(View.INVISIBLE);
        } else {
            helper.img_delete.setVisibility(View.VISIBLE);
            Glide
                    .with(mContext)
                    .load(item)
                    .placeholder(R.drawable.default_img165)
                    .centerCrop()
                    .into(helper.img);
        }
        // Registered for every row, add cell included, so the owner's child-click listener
        // receives all delete taps.
        helper.addOnClickListener(R.id.img_delete);
    }

    class GoodsVH extends BaseViewHolder {
        ImageView img_delete;
        FrameLayout layout_root;
        ImageView img;

        public GoodsVH(View view) {
            super(view);
            layout_root = (FrameLayout) view.findViewById(R.id.layout_root);
            img = (ImageView) view.findViewById(R.id.img);
            img_delete = (ImageView) view.findViewById(R.id.img_delete);
            // On a 1080 px screen at 3× density, 76 dp is 228 px, so each cell is (1080 - 228) / 3
            // = 284 px tall; the width still comes from the layout.
            int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(mContext, 76)) / 3;
            img.getLayoutParams().height = width;
        }
    }

}
