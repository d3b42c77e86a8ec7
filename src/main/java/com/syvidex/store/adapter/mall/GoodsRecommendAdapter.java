/*
 * Shows a flat list of recommended goods as a grid whose rows hold three cells each. getItemCount
 * turns the list size into a row count, and onBindViewHolder maps row r to list entries 3r, 3r+1
 * and 3r+2, hiding any cell of the last row that has no entry. Each cell shows a name, a price
 * built by getPriceString and an image loaded through Glide. The holder's click handlers turn a
 * cell back into a list index and pass it to the listener set with setOnItemClickListener, while
 * setData replaces the list and redraws every row.
 */
package com.syvidex.store.adapter.mall;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallGoodsBean;

import java.util.List;

/**
 * 商品
 */

public class GoodsRecommendAdapter extends RecyclerView.Adapter<GoodsRecommendAdapter.BVHolder> {

    /**
     * Used to inflate rows, to read the currency string and to start Glide loads.
     */
    private Context mContext;
    /**
     * Flat list with three entries per row. With the one-argument constructor it stays null until
     * setData is called, and getItemCount reports zero rows meanwhile.
     */
    private List<MallGoodsBean.RecommendationsBean> dataList;

    public GoodsRecommendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public GoodsRecommendAdapter(Context mContext, List<MallGoodsBean.RecommendationsBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Stores the given list reference as is and redraws every row. Passing null empties the grid.
     */
    public void setData(List<MallGoodsBean.RecommendationsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public BVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_recommend, parent, false);
        BVHolder holder = new BVHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BVHolder holder, int position) {
        // First list index of this row, so row 2 starts at entry 6.
        int index = position * 3;

        // Leaves the row unbound when its first index is past the end of the list.
        if (index >= dataList.size()) {
            return;
        }

        MallGoodsBean.RecommendationsBean bean = dataList.get(index);
        holder.tv0.setText(bean.getGoodsName());
        holder.tvPrice0.setText(getPriceString(bean.getGoodsPrice()));
        // The same picture is shown while loading and in place of a failed load, and centerCrop
        // fills the cell's image view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .centerCrop();
        Glide.with(mContext).load(bean.getPic()).apply(options).into(holder.iv0);

        int index1 = position * 3 + 1;
        // Cells without an entry become INVISIBLE rather than GONE, so they keep their space and
        // the remaining cells stay in their columns. For 7 items, the third row has only entry 6,
        // so cells 1 and 2 are hidden.
        if (index1 >= dataList.size()) {
            holder.layout1.setVisibility(View.INVISIBLE);
        } else {
            // Set back to VISIBLE because a recycled holder may come from a last row where this
            // cell was hidden.
            holder.layout1.setVisibility(View.VISIBLE);
            MallGoodsBean.RecommendationsBean bean1 = dataList.get(index1);
            holder.tv1.setText(bean1.getGoodsName());
            holder.tvPrice1.setText(getPriceString(bean1.getGoodsPrice()));
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .centerCrop();
            Glide.with(mContext).load(bean1.getPic()).apply(options1).into(holder.iv1);
        }

        // Same rule as the second cell, applied to the third column.
        int index2 = position * 3 + 2;
        if (index2 >= dataList.size()) {
            holder.layout2.setVisibility(View.INVISIBLE);
        } else {
            holder.layout2.setVisibility(View.VISIBLE);
            MallGoodsBean.RecommendationsBean bean2 = dataList.get(index2);
            holder.tv2.setText(bean2.getGoodsName());
            holder.tvPrice2.setText(getPriceString(bean2.getGoodsPrice()));
            RequestOptions options2 = new RequestOptions()
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .centerCrop();
            Glide.with(mContext).load(bean2.getPic()).apply(options2).into(holder.iv2);
        }
    }

    /**
     * Puts the localized currency string in front of the price and shrinks only the first
     * character of the result to 70% of the text size.
     */
    private SpannableStringBuilder getPriceString(String money) {
        String priceStr = mContext.getString(R.string.money) + money;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(priceStr);
        spanBuilder.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            // Row count is the list size divided by three, rounded up: 7 items give 7 / 3 = 2 full
            // rows plus 1 partial row, while 6 items give exactly 2.
            return (dataList.size() / 3 + (dataList.size() % 3 == 0 ? 0 : 1));
        } else {
            return 0;
        }
    }


    /**
     * Null until setOnItemClickListener is called, and the cell click handlers ignore clicks while
     * it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the three cells of one row. Views are looked up once here and reused on every bind.
     */
    class BVHolder extends RecyclerView.ViewHolder {

        TextView tv0, tv1, tv2;
        TextView tvPrice0, tvPrice1, tvPrice2;
        ImageView iv0, iv1, iv2;
        LinearLayout layout0, layout1, layout2;

        BVHolder(View itemView) {
            super(itemView);
            layout0 = itemView.findViewById(R.id.layout0);
            layout1 = itemView.findViewById(R.id.layout1);
            layout2 = itemView.findViewById(R.id.layout2);
            iv0 = itemView.findViewById(R.id.iv0);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            tv0 = itemView.findViewById(R.id.tv0);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tvPrice0 = itemView.findViewById(R.id.tv_price0);
            tvPrice1 = itemView.findViewById(R.id.tv_price1);
            tvPrice2 = itemView.findViewById(R.id.tv_price2);
            // each row holds three items, so the data index is row * 3 + column
            layout0.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(getLayoutPosition() * 3);
                }
            });
            layout1.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(getLayoutPosition() * 3 + 1);
                }
            });
            layout2.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(getLayoutPosition() * 3 + 2);
                }
            });
        }
    }

}
