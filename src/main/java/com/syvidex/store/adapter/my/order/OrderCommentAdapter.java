/*
 * Drives a comment-entry list for one order: one row per ordered goods item, each with a comment
 * box, photo grid, anonymity toggle and first star rating, followed by a single shop row holding
 * shop-level star ratings and the post button. Edits in any row write straight into the
 * OrderCommentBean passed to setData. Star taps call notifyButton, which asks checkStar whether
 * anything is still unfilled and then enables or grays the post button held in mShopVH. Events go
 * out through OnItemClickListener, and no rows appear until setData is called, since the count is
 * zero while dataBean is null.
 */
package com.syvidex.store.adapter.my.order;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.OrderCommentBean;
import com.syvidex.store.view.CommentStarLayout;
import com.syvidex.store.view.RoundTextView;

import java.util.List;

public class OrderCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType; onCreateViewHolder treats every value other
     * than TYPE_GOODS as the shop row.
     */
    public final static int TYPE_SHOP = 2;
    public final static int TYPE_GOODS = 1;

    /**
     * Last shop holder created; notifyButton uses it to reach the post button and does nothing
     * until one exists.
     */
    private ShopVH mShopVH;

    OrderCommentBean dataBean;
    private OnItemClickListener onItemClickListener;
    private Activity mContext;

    class OtherGoodsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.rootlyout) LinearLayout rootlyout;
        @BindView(R.id.img_pic) ImageView imgPic;
        @BindView(R.id.text_item) TextView text_item;
        @BindView(R.id.text_des) TextView text_des;
        @BindView(R.id.edit) EditText edit;
        @BindView(R.id.starLayout) CommentStarLayout starLayout;
        @BindView(R.id.layout_checked) LinearLayout layout_checked;
        @BindView(R.id.img_checked_icon) ImageView img_checked_icon;
        @BindView(R.id.recyclerView) RecyclerView recyclerView;

        ImagePicAdapter adapter;
        TextWatcher watcher;

        public OtherGoodsVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new ImagePicAdapter();
            recyclerView.setAdapter(adapter);

            // The position is read at click time with getLayoutPosition, so it reflects where the
            // holder sits now rather than where it was first bound.
            rootlyout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClicked(getLayoutPosition());
                }
            });
        }

        public void setData(OrderCommentBean.ItemListBean itemListBean) {
            // Holders are recycled, so the watcher from the previous bind is removed first;
            // otherwise typing here would also write into the earlier item's bean.
            if (watcher != null) {
                edit.removeTextChangedListener(watcher);
            }
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    itemListBean.setComment(s.toString());
                    if (onItemClickListener!=null){
                        onItemClickListener.onTextChanged();
                    }
                }
            };
            // The watcher is attached before setText, so filling the box from the bean already
            // fires afterTextChanged once, writing the same text back and notifying the listener.
            edit.addTextChangedListener(watcher);

            edit.setText(itemListBean.getComment());
            edit.setSelection(itemListBean.getComment().length());

            // An empty photo list gets one empty-string entry added to the bean's own list, so the
            // grid has at least one cell after binding.
            if (itemListBean.getImgList().size() == 0) {
                itemListBean.getImgList().add("");
            }

            adapter.replaceData(itemListBean.getImgList());
            Glide.with((Activity) mContext).load(itemListBean.getPic())
                    .placeholder(R.drawable.default_img51)
                    .centerCrop()
                    .into(imgPic);

            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemPicClicked(getLayoutPosition(), position);
                }
            });

            // Deleting removes only non-empty entries; afterwards, if fewer than six entries
            // remain and the last one is not empty, an empty entry is appended. For example, six
            // filled entries with the third deleted become five, and because the last is filled an
            // empty entry makes six again; deleting the empty entry itself changes nothing.
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.img_delete) {
                    String url = itemListBean.getImgList().get(position);
                    if (!TextUtils.isEmpty(url)){
                        itemListBean.getImgList().remove(position);
                    }

                    if(itemListBean.getImgList().size()<6
                            && !TextUtils.isEmpty(itemListBean.getImgList().get(itemListBean.getImgList().size() - 1))){
                        itemListBean.getImgList().add("");
                    }

                    this.adapter.replaceData(itemListBean.getImgList());
                    this.adapter.notifyDataSetChanged();
                }
            });

            // The icon reflects the bean's current anonymity flag, and each tap on the row flips
            // the flag in the bean and redraws the icon to match.
            img_checked_icon.setImageResource(itemListBean.isAnonymous()
                    ? R.drawable.checked_icon : R.drawable.checked_gray_icon);
            layout_checked.setOnClickListener(v -> {
                itemListBean.toggleAnonymous();
                if (itemListBean.isAnonymous()){
                    img_checked_icon.setImageResource(R.drawable.checked_icon);
                }else {
                    img_checked_icon.setImageResource(R.drawable.checked_gray_icon);
                }
            });

            // Only the first entry of the item's star list is shown here, though checkStar
            // requires a non-zero score in every entry.
            if (itemListBean.getStarList() != null && itemListBean.getStarList().size() > 0) {
                List<OrderCommentBean.ItemListBean.StarListBean> starListBeans = itemListBean.getStarList();
                OrderCommentBean.ItemListBean.StarListBean starListBean = starListBeans.get(0);
                text_item.setText(starListBean.getName());
                starLayout.setScore(starListBean.getScore());
                // Tapping star i sets the score to the star value of tag i and shows that tag's
                // description, so the tag list is read by star index and needs at least as many
                // entries as there are stars. The score is written to both the widget and the
                // bean, then the post button state is rechecked.
                for (int i = 0; i < starLayout.getStars().length; i++) {
                    int finalI = i;
                    starLayout.getStars()[i].setOnClickListener(v -> {
                        starLayout.setScore(starListBean.getTag().get(finalI).getStar());
                        starListBean.setScore(starListBean.getTag().get(finalI).getStar());
                        text_des.setText(starListBean.getTag().get(finalI).getDes());
                        notifyButton();
                    });
                }
            }
        }
    }

    /**
     * Shop row at the end of the list: it rebuilds one rating line per shop star entry on each
     * bind and owns the post button.
     */
    class ShopVH extends RecyclerView.ViewHolder {
        LinearLayout layout_com;
        RoundTextView btn_post;

        public ShopVH(View view) {
            super(view);
            layout_com = view.findViewById(R.id.layout_com);
            btn_post = view.findViewById(R.id.btn_post);
            btn_post.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onPostButtonClicked();
                }
            });
        }

        public void setData(List<OrderCommentBean.ShopStarListBean> shopStarListBeans) {
            // Lines from any previous bind are removed first so rebinding does not stack
            // duplicates.
            layout_com.removeAllViews();
            for (int i = 0; i < shopStarListBeans.size(); i++) {
                View view = View.inflate(mContext, R.layout.layout_shop_comment2, null);
                layout_com.addView(view);
                TextView text_item = view.findViewById(R.id.text_item);
                CommentStarLayout starLayout = view.findViewById(R.id.starLayout);
                TextView textDes = view.findViewById(R.id.text_des);

                OrderCommentBean.ShopStarListBean starListBean = shopStarListBeans.get(i);
                text_item.setText(starListBean.getName());
                starLayout.setScore(starListBean.getScore());
                for (int j = 0; j < starLayout.getStars().length; j++) {
                    int finalJ = j;
                    // Same tap rule as the goods rows: star j takes its score and description from
                    // tag j of this shop entry.
                    starLayout.getStars()[j].setOnClickListener(v -> {
                        starLayout.setScore(starListBean.getTag().get(finalJ).getStar());
                        starListBean.setScore(starListBean.getTag().get(finalJ).getStar());
                        textDes.setText(starListBean.getTag().get(finalJ).getDes());
                        notifyButton();
                    });
                }
            }
        }
    }


    public OrderCommentAdapter(Activity context) {
        mContext = context;

    }

    public void setData(OrderCommentBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    public void notifyButton(){
        // Clickable state and background change together: the post button can be pressed only once
        // checkStar finds nothing missing.
        if (mShopVH!=null){
            if (!checkStar()){
                mShopVH.btn_post.setClickable(true);
                mShopVH.btn_post.setBgResource(R.mipmap.common_round_short_bg);
            }else {
                mShopVH.btn_post.setClickable(false);
                mShopVH.btn_post.setBgResource(R.drawable.btn_gray);
            }
        }
    }

    // Returns true while any comment text or star score is still missing.
     boolean checkStar() {
        // Any goods item with empty comment text, or with any star entry still at zero, counts as
        // missing.
        for (int i = 0; i < dataBean.getItemList().size(); i++) {
            OrderCommentBean.ItemListBean itemListBean = dataBean.getItemList().get(i);
            if (TextUtils.isEmpty(itemListBean.getComment())) {
                return true;
            }
            for (int j = 0; j < itemListBean.getStarList().size(); j++) {
                if (itemListBean.getStarList().get(j).getScore() == 0) {
                    return true;
                }
            }
        }

        // Shop ratings are checked after all goods items; any zero score here also keeps the
        // button disabled.
        for (int i = 0; i < dataBean.getShopStarList().size(); i++) {
            if (dataBean.getShopStarList().get(i).getScore() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOODS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_com_goods, parent, false);
            return new OrderCommentAdapter.OtherGoodsVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_com_shop, parent, false);
            // Each new shop holder replaces the stored one, so notifyButton updates the most
            // recently created shop row.
            mShopVH = new OrderCommentAdapter.ShopVH(view);
            return mShopVH;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderCommentAdapter.OtherGoodsVH) {
            OrderCommentBean.ItemListBean itemListBean = dataBean.getItemList().get(position);
            ((OrderCommentAdapter.OtherGoodsVH) holder).setData(itemListBean);
        } else if (holder instanceof OrderCommentAdapter.ShopVH) {
            OrderCommentAdapter.ShopVH shopVH = (OrderCommentAdapter.ShopVH) holder;
            shopVH.setData(dataBean.getShopStarList());
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for row taps, photo taps with row and photo index, the post button, and any change
     * of comment text.
     */
    public interface OnItemClickListener {
        void OnItemClicked(int position);

        void OnItemPicClicked(int position, int picPosition);

        void onPostButtonClicked();

        void onTextChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the item count are goods rows and every later position is the shop row:
        // with three items, positions 0 to 2 are goods and position 3 is the shop.
        if (dataBean.getItemList() != null && position < dataBean.getItemList().size()) {
            return TYPE_GOODS;
        } else {
            return TYPE_SHOP;
        }
    }

    @Override
    public int getItemCount() {
        if (dataBean == null) {
            return 0;
        }
        // Item count plus one shop row whenever a shop star list exists, even an empty one; three
        // items and a shop list give four rows.
        return (dataBean.getItemList() != null ? dataBean.getItemList().size() : 0) +
                (dataBean.getShopStarList() != null ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
