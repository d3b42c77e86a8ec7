/*
 * Shows a bottom-anchored list of coupons, optionally headed by a spend-threshold gift line, and
 * reports which coupon row was tapped. Builder collects the coupons and gift, build() puts the
 * builder into the fragment arguments, and convertView reads it back through the inherited
 * mBuilder to create the adapter and header. A row tap writes its index into customData before
 * calling onLeftClick, and upDataCoupon later changes one coupon's count and redraws the rows.
 */
package com.syvidex.store.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallGoodsBean;
import com.syvidex.store.utils.TextViewTools;

import java.util.List;

public class PromotionDialog extends BaseDialog {
    /**
     * Created in convertView and null before it, so upDataCoupon must not be called until the view
     * exists.
     */
    GoodsCouponItemAdapter adapter;


    private static PromotionDialog newInstance(PromotionDialog.Builder builder) {
        PromotionDialog dialog = new PromotionDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        PromotionDialog.Builder mBuilder = (PromotionDialog.Builder) this.mBuilder;
        RecyclerView mRecyclerView = view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsCouponItemAdapter(mBuilder.items);
        // The header is added only when a gift exists and has a non-empty id; a null gift or an
        // empty id leaves the list without a header.
        if (null != mBuilder.giftList && !TextUtils.isEmpty(mBuilder.giftList.getId())) {
            View headView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_mall_promotion_head, mRecyclerView, false);
            TextView textView = headView.findViewById(R.id.tv_content);
            textView.setText(getGiftStr(mBuilder.giftList));
            adapter.addHeaderView(headView);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // The tapped row index is passed as a one-element string array, e.g. the third row
            // gives {"2"}, replacing any earlier value before onLeftClick runs.
            mBuilder.customData = new String[]{String.valueOf(position)};
            onLeftClick();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * position indexes the builder's items list directly, and maxHave then chooses the row state
     * in convert by its sign; every row is redrawn, not only the changed one.
     */
    public void upDataCoupon(int position, int maxHave) {
        PromotionDialog.Builder mBuilder = (PromotionDialog.Builder) this.mBuilder;
        mBuilder.items.get(position).setMaxHave(maxHave);
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins a one-character prefix, the threshold price, a two-character joiner and the gift name,
     * then bolds the price and the character after it.
     */
    private SpannableStringBuilder getGiftStr(MallGoodsBean.FullGiftBean fullGiftBean) {
        String txtStr = "满" + fullGiftBean.getLimitPrice() + "元赠" + fullGiftBean.getName();
        SpannableStringBuilder txtSp1 = new SpannableStringBuilder(txtStr);
        if (!TextUtils.isEmpty(fullGiftBean.getLimitPrice())) {
            // The span starts after the prefix and ends at price length + 2, e.g. price "100"
            // bolds indices 1 to 4 (exclusive end 5): the three digits and the next character. An
            // empty or null price sets no span, and a null price shows in the text as "null".
            txtSp1.setSpan(new StyleSpan(Typeface.BOLD), 1, fullGiftBean.getLimitPrice().length() + 1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return txtSp1;
    }

    /**
     * Holds the coupon list and gift read by convertView; the constructor fixes the layout, bottom
     * gravity and slide animation for every instance.
     */
    public static class Builder extends BaseDialog.Builder<PromotionDialog.Builder> {
        List<MallGoodsBean.CouponBean> items;
        MallGoodsBean.FullGiftBean giftList;

        public Builder() {
            setLayoutRes(R.layout.dialog_promotion)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public PromotionDialog.Builder setItems(List<MallGoodsBean.CouponBean> items) {
            this.items = items;
            return this;
        }

        public PromotionDialog.Builder setGift(MallGoodsBean.FullGiftBean giftList) {
            this.giftList = giftList;
            return this;
        }

        @Override
        public PromotionDialog build() {
            return newInstance(this);
        }
    }

    private static class GoodsCouponItemAdapter extends BaseQuickAdapter<MallGoodsBean.CouponBean, BaseViewHolder> {

        public GoodsCouponItemAdapter(List<MallGoodsBean.CouponBean> data) {
            super(R.layout.dialog_goods_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MallGoodsBean.CouponBean item) {
            helper.setText(R.id.tv_coupon_amount, TextViewTools.getMoneyString(item.getPrice()));
            helper.setText(R.id.tv_sale_tip, "满" + item.getLimitPrice() + "减" + item.getPrice());
            helper.setText(R.id.tv1, item.getName());
            helper.setText(R.id.tv3, item.getStartTime() + " - " + item.getEndTime());
            // Three states by sign of getMaxHave: positive uses the red button and amount
            // background, while zero and negative both use gray styling and differ only in the
            // button label.
            if (item.getMaxHave() > 0) {
                helper.setText(R.id.tv_btn, "领券");
                helper.setTextColor(R.id.tv_btn, 0xFFFF4556);
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.btn_circle_red_px);
                helper.setBackgroundRes(R.id.ll_coupon_amount, R.drawable.goods_coupon_money_bg_red);
            } else if (item.getMaxHave() == 0) {
                helper.setText(R.id.tv_btn, "已领取");
                helper.setTextColor(R.id.tv_btn, 0xFF999999);
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.btn_circle_gray_px);
                helper.setBackgroundRes(R.id.ll_coupon_amount, R.drawable.goods_coupon_money_bg_gray);
            } else {
                helper.setText(R.id.tv_btn, "已领完");
                helper.setTextColor(R.id.tv_btn, 0xFF999999);
                helper.setBackgroundRes(R.id.tv_btn, R.drawable.btn_circle_gray_px);
                helper.setBackgroundRes(R.id.ll_coupon_amount, R.drawable.goods_coupon_money_bg_gray);
            }
        }
    }

}
