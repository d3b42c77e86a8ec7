/*
 * Shows a shop's goods grouped under header rows. ShopClassify.from flattens group data into a
 * list in which each header entry is followed by its goods entries. addFrom does the same for a
 * further page but drops the header of a group whose title matches the given date, so a group
 * continuing from the previous page is not split. The adapter picks the header or goods layout
 * from each entry's type.
 */
package com.syvidex.store.adapter.shop;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.bean.shop.GoodsNewBean;
import com.syvidex.store.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsNewAdapter extends BaseMultiItemQuickAdapter<ShopGoodsNewAdapter.ShopClassify, BaseViewHolder> {

    public ShopGoodsNewAdapter() {
        // Starts without data; entries are supplied later.
        super(null);

        // These type constants map to layouts here, and convert branches on the same constants.
        addItemType(ShopClassify.HEADER, R.layout.item_shop_goods_new_time);
        addItemType(ShopClassify.CONTENT, R.layout.item_shop_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopClassify item) {
        if (item.type == ShopClassify.HEADER) {
            helper.setText(R.id.tv, item.getText());
        } else {
            ImageView iv = helper.getView(R.id.iv);
            Glide.with(mContext)
                    .load(item.getData().getPic())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(iv);

            TitleLayout titleLayout = helper.getView(R.id.layout_title);
            titleLayout.setText(item.getData().getGoodsName(), item.getData().getSelfLabelId());

            // The currency symbol and the last two characters are shown at 76% size, so "¥12.50"
            // shrinks "¥" and "50".
            SpannableString spannableString = new SpannableString(String.format("¥%s", item.getData().getPrice()));
            spannableString.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.76f), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price, spannableString);

            SpannableString originalPrice = new SpannableString(String.format("¥%s", item.getData().getOriginalPrice()));
            // The original price is struck through over its full length.
            originalPrice.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_original_price, originalPrice);

            String str = String.format("已售%s件", item.getData().getVirtualSales());
            SpannableString strSpan = new SpannableString(str);
            int ind = str.indexOf("售");
            if (ind > 0) {
                // Bolds the number between "售" and the final character, so 30 sold gives "已售30件"
                // with "30" bold.
                strSpan.setSpan(new StyleSpan(Typeface.BOLD), ind + 1, str.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_sales, strSpan);

        }
    }

    /**
     * One list entry: either a header carrying only a title, or a goods entry carrying its goods
     * and its group's title.
     */
    public static class ShopClassify implements MultiItemEntity {
        public static final int HEADER = 0;
        public static final int CONTENT = 1;

        private String text;

        private int type;

        private GoodsBean data;


        ShopClassify(String text, int type, GoodsBean data) {
            this.text = text;
            this.type = type;
            this.data = data;
        }

        public static ShopClassify newTitle(String text) {
            return new ShopClassify(text, HEADER, null);
        }

        public static ShopClassify newContent(String text, GoodsBean data) {
            return new ShopClassify(text, CONTENT, data);
        }

        public String getText() {
            return text;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public boolean isFullSpanSize() {
            return type == HEADER;
        }

        /**
         * Groups A with two goods and B with one give header A, goods, goods, header B, goods. An
         * empty input gives an empty list.
         */
        public static List<ShopClassify> from(List<GoodsNewBean> classifies) {
            List<ShopClassify> list = new ArrayList<>();
            for (GoodsNewBean classify : classifies) {
                list.add(ShopClassify.newTitle(classify.getTitle()));
                for (GoodsBean goods : classify.getList()) {
                    list.add(ShopClassify.newContent(classify.getTitle(), goods));
                }
            }
            return list;
        }

        /**
         * date is compared with each group's title, and a matching group gets no new header, so
         * its goods continue under an existing one. With date "A" and groups A and B, the result
         * is A's goods, header B, then B's goods.
         */
        public static List<ShopClassify> addFrom(String date, List<GoodsNewBean> classifies) {
            List<ShopClassify> list = new ArrayList<>();
            for (GoodsNewBean classify : classifies) {
                // date must be non-null, since equals is called on it.
                if (!date.equals(classify.getTitle())) {
                    list.add(ShopClassify.newTitle(classify.getTitle()));
                }
                for (GoodsBean goods : classify.getList()) {
                    list.add(ShopClassify.newContent(classify.getTitle(), goods));
                }
            }
            return list;
        }

        public GoodsBean getData() {
            return data;
        }
    }

}
