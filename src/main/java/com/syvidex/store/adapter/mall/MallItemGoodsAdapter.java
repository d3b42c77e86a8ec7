/*
 * Lists goods one per row, showing each item's name, a price with the currency string in front and
 * a Glide-loaded picture sized from the screen width. Row clicks report the row position to a
 * listener set through setOnItemClickListener, and setData swaps the whole list and redraws.
 */
package com.syvidex.store.adapter.mall;

import android.content.Context;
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
import com.syvidex.store.bean.GoodsModel;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.view.TypefaceTextView;

import java.util.List;

public class MallItemGoodsAdapter extends RecyclerView.Adapter<MallItemGoodsAdapter.ViewHolder> {

    private List<GoodsModel> dataList;
    private Context mContext;


    /**
     * Keeps the given list reference, and a null list shows no rows.
     */
    public MallItemGoodsAdapter(Context mContext, List<GoodsModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<GoodsModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public MallItemGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mallitemgoods, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MallItemGoodsAdapter.ViewHolder holder, int position) {
        // Each position maps to exactly one list entry, unlike the three-per-row grid of
        // recommended goods.
        GoodsModel model = dataList.get(position);
        holder.text_name.setText(model.getGoodsName());

        // Plain concatenation with no span, so the currency string stays the same size as the
        // digits.
        holder.text_price.setText(mContext.getString(R.string.money)+model.getPrice());

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .centerCrop();
        Glide.with(mContext).load(model.getPicUrl()).apply(options).into(holder.img_pic);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Null by default, and row clicks are dropped until a listener is set.
     */
    private OnItemClickListener onItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name;
        ImageView img_pic;
        TypefaceTextView text_price;

        public ViewHolder(View itemView) {
            super(itemView);

            text_name = itemView.findViewById(R.id.text_name);
            img_pic = itemView.findViewById(R.id.img_pic);
            text_price = itemView.findViewById(R.id.text_price);
            // The picture is a square whose side is 113/360 of the screen width, multiplied before
            // dividing so that integer division loses less: a screen 1080 px wide gives 1080 * 113
            // / 360 = 339 px.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() * 113/360, ScreenUtils.getScreenWidth() * 113/360);
            // Converts a 14 dp margin to pixels using the outer adapter's context, which the
            // constructor sets before any holder can be created.
            layoutParams.rightMargin=ScreenUtils.dp2px(mContext,14);
            img_pic.setLayoutParams(layoutParams);

            // The whole row, found by its id, is the click target, and getLayoutPosition reports
            // the row where it is currently laid out.
            itemView.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(getLayoutPosition());
                    }
                }
            });

        }
    }
}
