/*
 * Shows a user's bank cards as a list that always ends with one extra "add card" row. setData
 * swaps in the list and redraws. getItemCount adds one row, getItemViewType marks the last
 * position as the add row, and onCreateViewHolder and onBindViewHolder choose the layout and
 * holder by that type. Card taps, delete taps and the add button all go to the one listener set
 * through setOnClickListener. Each click reads that field when it happens, so the listener may be
 * set before or after the data.
 */
package com.syvidex.store.adapter.my.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.bank.BankBean;
import com.syvidex.store.view.TypefaceTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的银行卡列表
 *
 */

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BankBean> dataList;
    private final int TYPE_CARD = 1;//银行卡
    private final int TYPE_ADDCARD = 0;//添加银行卡

    public BankAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference, so later changes to it show only after another setData or
     * notify call.
     */
    public void setData(List<BankBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only these two codes, so the closing null return is not reached
        // through it.
        if (viewType == TYPE_ADDCARD) { // 添加银行卡
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_addbank, parent, false);
            return new AddCardVH(view);
        } else if (viewType == TYPE_CARD) { // 银行卡列表
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bank_card, parent, false);
            return new CardVH(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Card rows share their index with dataList because the add row comes last; with three
        // cards, positions 0 to 2 read dataList.get(0) to get(2).
        if (holder instanceof CardVH) {
            CardVH mHolder = (CardVH) holder;
            mHolder.setData(dataList.get(position));
        } else if (holder instanceof AddCardVH) {
            AddCardVH mHolder = (AddCardVH) holder;
            // The add row shows its empty-state block only when there are no cards, meaning
            // dataList is null or has size 0.
            if (dataList != null && dataList.size() != 0) {
                mHolder.layoutEmpty.setVisibility(View.GONE);
            } else {
                mHolder.layoutEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three cards getItemCount is 4, so position 3 is the add row and positions 0 to 2
        // are cards; with a null list, position 0 is the add row.
        if (position == getItemCount() - 1) {
            return TYPE_ADDCARD;
        } else {
            return TYPE_CARD;
        }
    }

    @Override
    public int getItemCount() {
        // A null list still gives one row, so the add button appears before any data has been set.
        if (dataList != null) {
            return dataList.size() + 1;
        } else {
            return 1;
        }
    }


    /**
     * 添加银行卡
     */
    class AddCardVH extends RecyclerView.ViewHolder {
        LinearLayout layoutEmpty;

        public AddCardVH(View view) {
            super(view);
            layoutEmpty = view.findViewById(R.id.layout_empty);
            // The add button needs no position, so it only calls addCard when a listener is set.
            view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.addCard();
                    }
                }
            });
        }

    }

    /***
     * 银行卡列表
     */
    class CardVH extends RecyclerView.ViewHolder {
        @BindView(R.id.img_checked) ImageView imgChecked;//选中框
        @BindView(R.id.img_del) ImageView imgDel;//删除卡
        @BindView(R.id.imgbg) RoundedImageView imgbg;
        @BindView(R.id.text_name) TextView textName;//银行名称
        @BindView(R.id.text_cardname) TextView textCardName;//卡类型
        @BindView(R.id.text_number) TypefaceTextView textNumber;//卡号
        @BindView(R.id.root_layout) CardView rootLayout;

        /**
         * ButterKnife.bind must run before the listeners are attached, because it is what fills
         * rootLayout and imgDel.
         */
        public CardVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        // getLayoutPosition is read at click time, so the index matches the card's
                        // current place in dataList even after the holder is reused.
                        onClickListener.OnItemSelectedListener(getLayoutPosition());
                    }
                }
            });
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.OnItemDelClickListener(getLayoutPosition());
                    }
                }
            });
        }

        /**
         * The card number must have at least four characters; only its last four are shown, so
         * "6222021234567890" displays as "7890". isDefault equal to "1" gets the checked icon and
         * any other value the unchecked one. Glide shows other_bank_bg until the card background
         * loads.
         */
        public void setData(BankBean bean) {
            textName.setText(bean.getBankName());
            textCardName.setText(bean.getBankType());
            String num = bean.getBankNum();
            textNumber.setText(num.substring(num.length() - 4));
            if (bean.getIsDefault().equals("1")) {
                imgChecked.setImageResource(R.drawable.checked);
            } else {
                imgChecked.setImageResource(R.drawable.nochecked);
            }
            Glide.with(mContext)
                    .load(bean.getBgImg())
                    .placeholder(R.mipmap.other_bank_bg)
                    .centerCrop()
                    .into(imgbg);
        }
    }


    /**
     * One listener is shared by every row; while it is null, all clicks are ignored.
     */
    private OnItemClickListener onClickListener;

    public OnItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Positions passed here are adapter positions, which equal dataList indices for card rows.
     */
    public interface OnItemClickListener {
        void OnItemSelectedListener(int postion);//选中单项

        void OnItemDelClickListener(int postion);//删除单项

        void addCard();//添加
    }
}
