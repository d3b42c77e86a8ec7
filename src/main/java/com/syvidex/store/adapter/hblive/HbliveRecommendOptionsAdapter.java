/*
 * Binds advert entries to option tiles showing an image and a name. Type "7" and type "8" make the
 * name bold and show a badge with the hot or free string, while any other type gets a plain name
 * and a hidden badge.
 */
package com.syvidex.store.adapter.hblive;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.Advert;

public class HbliveRecommendOptionsAdapter extends BaseQuickAdapter<Advert, BaseViewHolder> {

    public HbliveRecommendOptionsAdapter() {
        super(R.layout.item_hblive_recommend_options);
    }

    @Override
    protected void convert(BaseViewHolder helper, Advert item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);

        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());

        // Every branch sets both the typeface and the badge visibility, so a recycled tile never
        // carries a bold name or badge over from an earlier item.
        String type = item.getType();
        if ("7".equals(type)) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            helper.setVisible(R.id.tv_badge, true);
            helper.setText(R.id.tv_badge, R.string.hblive_recommend_hot);
        } else if ("8".equals(type)) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            helper.setVisible(R.id.tv_badge, true);
            helper.setText(R.id.tv_badge, R.string.hblive_recommend_free);
        } else {
            tv.setTypeface(Typeface.DEFAULT);
            helper.setVisible(R.id.tv_badge, false);
        }
    }
}
