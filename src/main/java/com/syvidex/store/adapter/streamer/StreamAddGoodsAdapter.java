/*
 * Holds the goods picked for a stream as a set of thumbnail cells, where a null entry in the data
 * stands for an "add" tile rather than a product. convert switches each cell between the product
 * look and the add-tile look. getGoodsList gathers the removable products back out, and tapping a
 * delete icon removes that item and then tells the delete listener. Long presses on any cell go
 * through the custom GoodsViewHolder to a separate long-click listener.
 */
package com.syvidex.store.adapter.streamer;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;

import java.util.ArrayList;

public class StreamAddGoodsAdapter extends BaseQuickAdapter<Goods2, StreamAddGoodsAdapter.GoodsViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Both listeners are optional; while one is null, its event is simply not reported.
     */
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnLongClickListener mOnLongClickListener;

    public StreamAddGoodsAdapter() {
        super(R.layout.item_stream_add_goods);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(GoodsViewHolder holder, Goods2 item) {
        if (item != null) {
            // Each branch sets every view, because a recycled holder can still carry the other
            // look from a previous item.
            holder.setBackgroundColor(R.id.root_layout, Color.TRANSPARENT);
            holder.setVisible(R.id.iv_add, false);
            holder.setVisible(R.id.iv, true);
            // Items flagged as selected hide their delete icon, so they cannot be removed by
            // tapping.
            holder.setVisible(R.id.iv_delete, !item.isSelect());
            ImageView imageView = holder.getView(R.id.iv);
            Glide.with(mContext)
                    .load(item.getImage())
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51)
                    .into(imageView);
        } else {
            holder.setBackgroundRes(R.id.root_layout, R.drawable.stream_add_goods_bg);
            holder.setVisible(R.id.iv_add, true);
            holder.setVisible(R.id.iv, false);
            holder.setVisible(R.id.iv_delete, false);
        }
        holder.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Returns a new list, leaving out null add tiles and selected items; for example, data [A,
     * null, B(selected)] gives [A].
     */
    public ArrayList<Goods2> getGoodsList() {
        ArrayList<Goods2> goodsList = new ArrayList<>();
        for (Goods2 goods : mData) {
            if (goods != null && !goods.isSelect()) {
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mOnDeleteClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            Goods2 goods = mData.get(position);
            // The item is read before remove so the listener still receives it, and the position
            // passed on is the one it held before removal.
            remove(position);
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onDeleteClick(position, goods);
            }
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, Goods2 goods);
    }

    public interface OnLongClickListener {
        void onLongClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    class GoodsViewHolder extends BaseViewHolder {

        public GoodsViewHolder(View view) {
            super(view);
            // Returning false leaves the long press unconsumed, so other handling of the event can
            // still run.
            view.setOnLongClickListener(v -> {
                if (mOnLongClickListener != null) {
                    // The position is read when the press happens, as of the latest layout pass,
                    // rather than when the holder was created.
                    mOnLongClickListener.onLongClick(this, getLayoutPosition());
                }
                return false;
            });
        }
    }
}
