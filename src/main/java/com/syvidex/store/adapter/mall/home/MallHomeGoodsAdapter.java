/*
 * Shows goods as cards with a name, price, square picture and a row of red activity tags. The
 * constructor computes one column width. Each bind uses that width to fit as many tags as there is
 * room for beside the price. Card taps go to an optional listener as the holder's layout position.
 * setData replaces the list and refreshes every row.
 */
package com.syvidex.store.adapter.mall.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.GoodsModel;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.view.TypefaceTextView;

import java.util.List;

public class MallHomeGoodsAdapter extends RecyclerView.Adapter<MallHomeGoodsAdapter.ViewHolder> {

    private List<GoodsModel> dataList;
    private Context mContext;
    /**
     * This is the width of one card: the screen width minus 38dp, halved. For a 1080px screen at
     * density 3 that gives (1080-114)/2 = 483px.
     */
    int mLayoutWidth = 0;

    /**
     * The listener is read when a click happens, not when a holder is created, so setting it late
     * still affects existing rows.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(int aPos);
    }

    public MallHomeGoodsAdapter(Context context, List<GoodsModel> data) {
        mContext = context;
        dataList = data;
        mLayoutWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(mContext, 38)) / 2;
    }

    public void setData(List<GoodsModel> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mallhome_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        GoodsModel item = dataList.get(position);
        holder.text_name.setText(item.getGoodsName());
        holder.text_price.setText(mContext.getString(R.string.money) + item.getPrice());

        Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.default_img80).error(R.drawable.default_img80)
                .centerCrop().into(holder.img_pic);

        // Holders are recycled, so the previous item's tags must be removed before new ones are
        // added.
        holder.layout_tags.removeAllViews();
        int tagTotalWidth = 0;
        // The tag budget is the card width minus 14dp padding minus the drawn width of the price
        // text. For example, 483 - 42 - 120 = 321px.
        int tagMaxWidth = mLayoutWidth - ScreenUtils.dp2px(mContext, 14) - ScreenUtils.getTextWidth(mContext.getString(R.string.money) + item.getPrice(), holder.text_price.getPaint());
        for (int i = 0; i < item.getActTagList().size(); i++) {
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.mall_tag_red, null, false);
            String tagName = item.getActTagList().get(i).getContent();
            //计算长度
            view.setText(tagName);
            // Each tag costs its text width plus 16dp. The total adds up across the loop.
            tagTotalWidth += ScreenUtils.dp2px(mContext, 16) + ScreenUtils.getTextWidth(tagName, view.getPaint());
            // The loop stops at the first tag that would reach the budget. Later, possibly
            // shorter, tags are dropped too, so tags always show as a prefix of the list in order.
            if (tagTotalWidth >= tagMaxWidth) {
                break;
            }
            // The view was inflated without a parent. The LinearLayout assigns its layout params
            // here, so the margin cast is only valid after this addView.
            holder.layout_tags.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = ScreenUtils.dp2px(mContext, 6);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is then never called, so it never reads
        // the null list.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_pic;
        TextView text_name;
        TypefaceTextView text_price;
        LinearLayout layout_tags;

        public ViewHolder(View view) {
            super(view);
            layout_tags = view.findViewById(R.id.layout_tags);
            text_name = view.findViewById(R.id.text_name);
            img_pic = view.findViewById(R.id.img_pic);
            text_price = view.findViewById(R.id.text_price);
            // The picture height is set to the same value as mLayoutWidth, which makes the image
            // square with the card width.
            img_pic.getLayoutParams().height = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(mContext, 38)) / 2;
            view.findViewById(R.id.cardView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The layout position is reported, so the index matches what is currently
                        // on screen, even with pending adapter updates.
                        onItemClickListener.onItemClicked(getLayoutPosition());
                    }
                }
            });
        }
    }
}
