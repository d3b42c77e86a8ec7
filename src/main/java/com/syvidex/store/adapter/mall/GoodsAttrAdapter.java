/*
 * Renders attribute options as tiles, each with a name and an optional picture, and marks the tile
 * at selectPosition with the first background and red text. Changing the selection and swapping
 * the data both redraw the whole list.
 */
package com.syvidex.store.adapter.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallGoodsInfo;

import java.util.List;

public class GoodsAttrAdapter extends BaseQuickAdapter<MallGoodsInfo.Attr, BaseViewHolder> {
    /**
     * Starts at 0, so the first tile is highlighted before any selection is made.
     */
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public GoodsAttrAdapter(List<MallGoodsInfo.Attr> data) {
        super(R.layout.item_attr, data);
    }

    /**
     * Replaces the backing list without resetting selectPosition, so the same index stays
     * highlighted in the new list.
     */
    public void setData(List<MallGoodsInfo.Attr> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsInfo.Attr item) {
        TextView textView = helper.getView(R.id.text_name);
        textView.setText(item.getLinkColour());

        if (selectPosition == helper.getAdapterPosition()) {
            helper.getView(R.id.layout).setBackgroundResource(R.drawable.attr_bg1);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_red));
        } else {
            helper.getView(R.id.layout).setBackgroundResource(R.drawable.attr_bg2);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_gray));
        }

        ImageView imageView = helper.getView(R.id.img_pic);
        // TextUtils.isEmpty treats null and empty alike, so either one hides the picture;
        // otherwise Glide loads it centre-cropped with a placeholder colour.
        if (TextUtils.isEmpty(item.getLinkPic())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext())
                .load(item.getLinkPic())
                .placeholder(R.color.photo_place_holder_color)
                .centerCrop()
                .into(imageView);
        }
    }

    public void addItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the index and redraws every row, which clears the old highlight and draws the new
     * one.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClicked(int pos);
    }
}
