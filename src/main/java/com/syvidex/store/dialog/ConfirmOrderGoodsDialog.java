/*
 * Lists the goods of an order in a bottom sheet whose title carries the item count. The Builder
 * carries the goods list and is stored in the fragment arguments. convertView reads the list back
 * through mBuilder, fills the title and binds GoodsAdapter. Each row shows the picture, name,
 * joined spec text, price, quantity and a return-policy tag. Only the close icon dismisses.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.OrderBean;
import com.syvidex.store.utils.TextViewTools;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderGoodsDialog extends BaseDialog {
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        List<OrderBean.ListBeanXXX.ListBeanXX> mDataList;

        public Builder() {
            setLayoutRes(R.layout.dialog_confirm_order_goods)
                    .setDimAmount(0.5f)
                    .setHeight(384)
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
                    .setGravity(Gravity.BOTTOM);
        }

        /**
         * The list is kept by reference, not copied. It must be set before the dialog is shown,
         * because convertView reads its size.
         */
        public Builder setDataList(List<OrderBean.ListBeanXXX.ListBeanXX> lisItems) {
            mDataList = lisItems;
            return this;
        }

        @Override
        public ConfirmOrderGoodsDialog build() {
            return ConfirmOrderGoodsDialog.newInstance(this);
        }
    }

    private static ConfirmOrderGoodsDialog newInstance(Builder builder) {
        ConfirmOrderGoodsDialog dialog = new ConfirmOrderGoodsDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View v) {

        Builder builder = (Builder) mBuilder;
        TextView tv_title = v.findViewById(R.id.tv_title);
        // The count is formatted into dialog_more_goods_title, e.g. 3 goods pass "3"; a null list
        // throws NullPointerException here.
        tv_title.setText(getString(R.string.dialog_more_goods_title, String.valueOf(builder.mDataList.size())));

        RecyclerView rv = v.findViewById(R.id.rv);
        GoodsAdapter adapter = new GoodsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv.setAdapter(adapter);

        adapter.replaceData(builder.mDataList);
        v.findViewById(R.id.img_closed).setOnClickListener((r) -> dismiss());


    }


    static class GoodsAdapter extends BaseQuickAdapter<OrderBean.ListBeanXXX.ListBeanXX, BaseViewHolder> {

        GoodsAdapter() {
            super(R.layout.dialog_item_confirm_order_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean.ListBeanXXX.ListBeanXX item) {
            ImageView imageView = helper.getView(R.id.iv_pic);
            // The same default drawable serves as both the placeholder and the error image.
            Glide.with(mContext)
                    .load(item.getGoodsPic())
                    .placeholder(R.drawable.default_img80_107)
                    .error(R.drawable.default_img80_107)
                    .into(imageView);
            helper.setText(R.id.tv_title, item.getGoodsName());
            // Joins the linkInfo entries with single spaces, e.g. ["Red", "XL"] gives "Red XL"; a
            // null list leaves the line empty. The separator is skipped while the text so far is
            // still empty, so an empty first entry adds no leading space.
            String linkInfoString = "";
            if (item.getLinkInfo() != null) {
                for (String info : item.getLinkInfo()) {
                    if (TextUtils.isEmpty(linkInfoString)) {
                        linkInfoString += info;
                    } else {
                        linkInfoString += " " + info;
                    }
                }
            }
            helper.setText(R.id.tv_info, linkInfoString);
            helper.setText(R.id.tv_price, TextViewTools.getMoneyString(item.getPrice()));
            // The quantity shows with a multiplication sign, e.g. 2 gives "×2".
            helper.setText(R.id.tv_num, "×" + item.getNum());
            // Only an exact match with the seven-day-return text gets the normal tag; any other
            // value, including null, gets the grey one. The constant is on the left, so a null
            // getSevenDays doesn't throw.
            if ("支持7天无理由退换货".equals(item.getSevenDays())) {
                helper.setText(R.id.tv_tag_return, R.string.text_support_return);
                helper.setBackgroundRes(R.id.tv_tag_return, R.drawable.support_return);
            } else {
                helper.setText(R.id.tv_tag_return, R.string.text_support_return_gray);
                helper.setBackgroundRes(R.id.tv_tag_return, R.drawable.support_return_gray);
            }

        }
    }
}
