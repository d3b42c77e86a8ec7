/*
 * Shows a list of order items in a RecyclerView, either as order rows or, when there is no data,
 * as a single empty-state row. setData replaces the list and redraws, getItemCount and
 * getItemViewType together choose between the two layouts, and onCreateViewHolder inflates the
 * matching holder. Every holder forwards taps to one shared OnItemClickListener. Binding the last
 * data row asks that same listener to load more, so paging is driven by scrolling to the end. With
 * no listener set, taps and paging requests are dropped.
 */
package com.syvidex.store.adapter.my.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.OrderBean;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.view.TypefaceTextView;

import java.util.List;

public class OrderLifeCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type for a row backed by an order item; onCreateViewHolder inflates the order layout
     * only for this value.
     */
    public static final int TYPE_LIFECIRCLE_GOODS = 3;
    /**
     * View type for the lone placeholder row used when the list is null or empty; any type other
     * than TYPE_LIFECIRCLE_GOODS also gets the empty layout.
     */
    public static final int TYPE_EMPTY = 404;

    /**
     * Items shown; null until the first setData call, and treated like an empty list while null.
     */
    private List<OrderBean.ItemBean> mDataList;
    /**
     * Activity used inside the holders for layout managers, dp conversion and string lookups.
     */
    private Activity mContext;

    public OrderLifeCircleAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row; passing null or an empty list
     * switches the adapter to the single empty row.
     */
    public void setData(List<OrderBean.ItemBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIFECIRCLE_GOODS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_lifecircle, parent, false);
            return new OtherGoodsVH(v);

        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_cashout_record, parent, false);
            return new EmptyVH(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OtherGoodsVH) {
            OtherGoodsVH otherGoodsVH = (OtherGoodsVH) holder;
            // Only order rows index into the list, so the empty row never reads from a null or
            // empty list.
            otherGoodsVH.setData(mDataList.get(position));
        }

        // Paging trigger: with 10 items it fires when position 9 is bound. With an empty list
        // size() - 1 is -1, so the empty row at position 0 never triggers it, while with one item
        // binding position 0 does.
        if (mDataList != null && position == mDataList.size() - 1) {
            if (onItemClickListener != null) {
                onItemClickListener.onLoadMore();
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Callbacks for every tap in this list plus the load-more request; positions passed are the
     * holder's layout position in this outer list.
     */
    public interface OnItemClickListener {
        void onEmptyClicked();

        void OnItemClicked(int position);

        void onLoadMore();

        void onBtnRedClicked(int postion);

        void onShopClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether data exists, not on the position: every row is an order
        // row when the list has items, otherwise the single row is the empty one.
        if (mDataList != null)
            if (mDataList.size() > 0) {
                return TYPE_LIFECIRCLE_GOODS;
            }
        return TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // Reserves one slot for the empty-state row, so null or an empty list gives 1 and 3 items
        // give 3.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 其他商品 更多
     */
    class OtherGoodsVH extends RecyclerView.ViewHolder {

        @BindView(R.id.rootlyout)
        LinearLayout rootlyout;
        @BindView(R.id.text_shop)
        TextView textShop;
        @BindView(R.id.text_status)
        TextView textStatus;
        @BindView(R.id.text_num)
        TextView textNum;
        @BindView(R.id.text_money)
        TypefaceTextView textmMoney;
        @BindView(R.id.btn_red)
        TextView btnRed;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.layout_shop)
        LinearLayout layoutShop;

        /**
         * Nested adapter that lists the goods belonging to this order row.
         */
        OrderOtherGoodsAdapter adapter;

        public OtherGoodsVH(View view) {
            super(view);
            // Fills the @BindView fields; every line below uses them, so this call has to come
            // first.
            ButterKnife.bind(this, view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    mContext);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new OrderOtherGoodsAdapter();
            recyclerView.setAdapter(adapter);
            // A tap on any nested goods line reports this outer row's position, not the goods
            // index, so it reaches the listener exactly like a tap on the row itself.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClicked(getLayoutPosition());
                    }
                }
            });

            rootlyout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClicked(getLayoutPosition());
                    }
                }
            });

            btnRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onBtnRedClicked(getLayoutPosition());
                    }
                }
            });

            layoutShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onShopClicked(getLayoutPosition());
                    }
                }
            });
        }

        public void setData(OrderBean.ItemBean bean) {

        }
    }


    /**
     * 空页面
     */
    class EmptyVH extends RecyclerView.ViewHolder {

        /**
         * 空白页图片
         */
        ImageView emptyImg;
        /**
         * 空白页第一个提示
         */
        TextView emptyTip1;
        /**
         * 空白页第二个提示
         */
        TextView emptyTip2;
        /**
         * 空白页按钮
         */
        TextView emptyBtn;
        LinearLayout layout_empty;

        public EmptyVH(View view) {
            super(view);

            emptyImg = (ImageView) view.findViewById(R.id.empty_img);
            emptyTip1 = (TextView) view.findViewById(R.id.empty_tip1);
            emptyTip2 = (TextView) view.findViewById(R.id.empty_tip2);
            emptyBtn = (TextView) view.findViewById(R.id.empty_btn);
            emptyBtn.setText(mContext.getString(R.string.order_empty_btn));

            // Adds a 24 dp top margin by editing the image's existing params in place before the
            // first layout; the cast requires the image's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParamsImage = (LinearLayout.LayoutParams) emptyImg.getLayoutParams();
            layoutParamsImage.topMargin = ScreenUtils.dp2px(mContext, 24);

            emptyImg.setImageResource(R.drawable.order_default_img);
            emptyTip1.setText(mContext.getString(R.string.order_empty_shop_tip1));
            emptyTip2.setText(mContext.getString(R.string.order_empty_shop_tip2));

            emptyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onEmptyClicked();
                    }
                }
            });
        }
    }
}
