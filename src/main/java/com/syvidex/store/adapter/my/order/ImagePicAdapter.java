/*
 * Shows a list of image URL strings, each as a center-cropped picture with a delete icon. An empty
 * string renders as a transparent slot with the icon hidden. Each holder fixes its image height
 * once when it is created, and taps on img_delete go to the adapter's child click listener.
 */
package com.syvidex.store.adapter.my.order;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;

public class ImagePicAdapter extends BaseQuickAdapter<String, ImagePicAdapter.GoodsVH> {

    public ImagePicAdapter() {
        super(R.layout.view_imagepic);
    }

    @Override
    protected void convert(GoodsVH helper, String item) {
        // Clearing first stops a pending load on a recycled view from filling the empty slot.
        // INVISIBLE hides the icon but keeps its space.
        if (TextUtils.isEmpty(item)) {
            Glide.with(mContext).clear(helper.img);
            helper.img.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            helper.img_delete.setVisibility(View.INVISIBLE);
        } else {
            helper.img_delete.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item)
                    .placeholder(R.drawable.default_img165)
                    .centerCrop()
                    .into(helper.img);
        }
        helper.addOnClickListener(R.id.img_delete);
    }

    class GoodsVH extends BaseViewHolder {
        FrameLayout layout_root;
        ImageView img;
        ImageView img_delete;

        public GoodsVH(View view) {
            super(view);
            layout_root = view.findViewById(R.id.layout_root);
            img = view.findViewById(R.id.img);
            img_delete = view.findViewById(R.id.img_delete);

            // The height is a third of the screen width minus dp2px(48), truncated by integer
            // division. With a width of 1080 and dp2px returning 144, it is (1080 − 144) / 3 =
            // 312.
            int w1 = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(mContext, 48)) / 3;
            img.getLayoutParams().height = w1;
        }
    }
}
