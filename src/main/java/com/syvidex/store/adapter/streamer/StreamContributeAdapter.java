/*
 * Lists contribution rankings, each row showing a sort label, an avatar, a name and a diamond
 * count, with a crown image on the top three ranks. The crown is chosen from the ranking string,
 * while the displayed order label comes separately from getSort.
 */
package com.syvidex.store.adapter.streamer;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Contribute;

public class StreamContributeAdapter extends BaseQuickAdapter<Contribute, BaseViewHolder> {

    public StreamContributeAdapter() {
        super(R.layout.item_stream_contribute);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contribute item) {
        holder.setText(R.id.tv_sort, item.getSort());
        ImageView imageView = holder.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(imageView);
        ImageView ivCrown = holder.getView(R.id.iv_crown);
        String ranking = item.getRanking();
        // Ranks "1" to "3" each pick their own crown image; any other value, including null, hides
        // the crown.
        if("1".equals(ranking)){
            ivCrown.setImageResource(R.drawable.stream_crown_img1);
            ivCrown.setVisibility(View.VISIBLE);
        }else if("2".equals(ranking)){
            ivCrown.setImageResource(R.drawable.stream_crown_img2);
            ivCrown.setVisibility(View.VISIBLE);
        }else if("3".equals(ranking)){
            ivCrown.setImageResource(R.drawable.stream_crown_img3);
            ivCrown.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the crown's space so rows stay aligned, and resetting it here stops
            // a recycled row from keeping a crown from an earlier item.
            ivCrown.setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_contribute, item.getDiamond());
    }
}
