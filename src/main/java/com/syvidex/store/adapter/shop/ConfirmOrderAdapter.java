/*
 * Builds the per-shop blocks of an order confirmation list: a shop header, goods rows, gift rows,
 * freight text, the shop total and an editable remark. Goods and gift rows are inflated into
 * container layouts that are emptied on every bind. One or two goods get a full row each, while
 * three or more collapse into one summary row. The remark box writes edits straight back into the
 * bound item through a watcher kept on the holder, and that watcher is swapped on each bind so
 * edits always land on the item currently shown.
 */
package com.syvidex.store.adapter.shop;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.OrderBean;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.view.TextDrawable;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<OrderBean.ListBeanXXX, ConfirmOrderAdapter.GoodsVH> {

    public ConfirmOrderAdapter() {
        super(R.layout.adapter_confirm_order);
    }

    @Override
    protected void convert(GoodsVH helper, OrderBean.ListBeanXXX item) {

        helper.setText(R.id.tv_shop_name, item.getShopName());

        ImageView ivShopPic = helper.getView(R.id.iv_shop_pic);
        Glide.with(mContext)
                .load(item.getShopPic())
                .placeholder(R.drawable.default_img80_107)
                .error(R.drawable.default_img80_107)
                .into(ivShopPic);

        LinearLayout llContent = helper.getView(R.id.ll_content);

        // Emptied first because a recycled holder still contains the rows added for its previous
        // item.
        llContent.removeAllViews();

        //添加商品列表
        if (item.getList() != null && item.getList().size() > 0) {
            //不超过2个则逐个显示
            if (item.getList().size() == 1) {
                addGoodsItem(llContent, item.getList().get(0));
            } else if (item.getList().size() == 2) {
                addGoodsItem(llContent, item.getList().get(0));
                addGoodsItem(llContent, item.getList().get(1));
            } else { //大于2个
                // With more than two goods, the first three pictures and the total count share one
                // row. This branch is what guarantees addGoodsItem3 at least three entries.
                addGoodsItem3(llContent, item.getList());
                // The "more" button exists only in the summary row, so its child click is
                // registered only here.
                helper.addOnClickListener(R.id.tv_btn_goods_more);
            }
        }
        LinearLayout llGift = helper.getView(R.id.ll_gift);
        llGift.removeAllViews();
        if (item.getGift() != null && item.getGift().size() > 0) {
            for (OrderBean.ListBeanXXX.GiftBean giftBean : item.getGift()) {
                addGift(llGift, giftBean);
            }
            // The 6dp bottom padding is applied only when gift rows exist, so an order without
            // gifts has no empty gap.
            llGift.setPadding(0, 0, 0, ScreenUtils.dp2px(mContext, 6));
        } else {
            llGift.setPadding(0, 0, 0, 0);
        }
        helper.setText(R.id.tv_freight, item.getFreightText());
        // This fixed freight text is drawn in the lighter grey 0xFF757575, and any other text in
        // the darker 0xFF404040.
        if ("卖家承担运费".equals(item.getFreightText())) {
            helper.setTextColor(R.id.tv_freight, 0xFF757575);
        } else {
            helper.setTextColor(R.id.tv_freight, 0xFF404040);
        }
        helper.setText(R.id.tv_money, TextViewTools.getMoneyString(item.getShopPrice()));

        helper.addOnClickListener(R.id.tv_freight);
        // The old watcher must be detached before setText. Otherwise, setting this item's remarks
        // would fire the watcher of the previously bound item and overwrite that item's remarks
        // with this item's text.
        if (helper.remarkWatcher != null) {
            helper.editTip.removeTextChangedListener(helper.remarkWatcher);
        }
        helper.editTip.setText(item.getRemarks());
        // INVISIBLE rather than GONE keeps the delete icon's space, so the remark box does not
        // shift when text appears.
        helper.ivEditDetele.setVisibility(TextUtils.isEmpty(item.getRemarks()) ? View.INVISIBLE : View.VISIBLE);
        // A new watcher is created on each bind so it captures the current item. It is stored on
        // the holder so the next bind can remove it.
        helper.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    helper.ivEditDetele.setVisibility(View.VISIBLE);
                } else {
                    helper.ivEditDetele.setVisibility(View.INVISIBLE);
                }
                // Every edit, including clearing through the delete icon, is stored into the item
                // so it survives scrolling and rebinding.
                item.setRemarks(s.toString());
            }
        };
        helper.editTip.addTextChangedListener(helper.remarkWatcher);
    }

    private void addGift(LinearLayout llContent, OrderBean.ListBeanXXX.GiftBean giftBean) {
        // Inflated without a parent and then appended, giving one row per gift.
        View view = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_gift, null);
        llContent.addView(view);

        TextView tvGiftName = view.findViewById(R.id.tv_name);
        TextView tvGiftNum = view.findViewById(R.id.tv_num);

        tvGiftName.setText(giftBean.getName());
        // A gift with quantity 2 shows "×2".
        tvGiftNum.setText(String.format("×%d", giftBean.getNum()));

    }

    /**
     * Appends one full goods row with its name, spec text, price, quantity, picture and
     * return-policy tag.
     */
    private void addGoodsItem(LinearLayout llContent, OrderBean.ListBeanXXX.ListBeanXX goodsBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_goods, null);
        llContent.addView(view);

        ImageView ivGoodsImg = view.findViewById(R.id.iv_pic);
        TextView tvGoodsTitle = view.findViewById(R.id.tv_name);
        TextView tvGoodsInfo = view.findViewById(R.id.tv_info);
        TextView tvReturnTag = view.findViewById(R.id.tv_tag_return);

        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvNumber = view.findViewById(R.id.tv_num);

        tvGoodsTitle.setText(goodsBean.getGoodsName());
        String info = "";
        // The spec strings are joined with single spaces, so ["Red", "XL"] gives "Red XL". A null
        // list leaves the text empty.
        if (goodsBean.getLinkInfo() != null) {
            for (String str : goodsBean.getLinkInfo()) {
                // While info is still empty, the next string is added without a leading space, so
                // the result does not start with a space.
                if (TextUtils.isEmpty(info)) {
                    info += str;
                    continue;
                }
                info += " " + str;
            }
        }
        tvGoodsInfo.setText(info);

        tvPrice.setText(TextViewTools.getMoneyString(goodsBean.getPrice()));
        tvNumber.setText(String.format("×%s", goodsBean.getNum()));

        Glide.with(mContext)
                .load(goodsBean.getGoodsPic())
                .placeholder(R.drawable.default_img80_107)
                .error(R.drawable.default_img80_107)
                .into(ivGoodsImg);

        // Only this exact return-policy string gets the orange tag. Any other value, including
        // null, gets the grey version.
        if ("支持7天无理由退换货".equals(goodsBean.getSevenDays())) {
            tvReturnTag.setText(R.string.text_support_return);
            tvReturnTag.setTextColor(mContext.getResources().getColor(R.color.orange));
            tvReturnTag.setBackgroundResource(R.drawable.support_return);
        } else {
            tvReturnTag.setTextColor(0xFF757575);
            tvReturnTag.setText(R.string.text_support_return_gray);
            tvReturnTag.setBackgroundResource(R.drawable.support_return_gray);
        }
    }

    //三个商品合并显示
    private void addGoodsItem3(LinearLayout llContent, List<OrderBean.ListBeanXXX.ListBeanXX> goodsBeans) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_goods3, null);
        llContent.addView(view);

        TextDrawable tvContinueText = view.findViewById(R.id.tv_btn_goods_more);
        ImageView ivGoodsImg1 = view.findViewById(R.id.iv_goods_img1);
        ImageView ivGoodsImg2 = view.findViewById(R.id.iv_goods_img2);
        ImageView ivGoodsImg3 = view.findViewById(R.id.iv_goods_img3);

        Glide.with(mContext)
                .load(goodsBeans.get(0).getGoodsPic())
                .placeholder(R.drawable.default_img80_107)
                .error(R.drawable.default_img80_107)
                .into(ivGoodsImg1);
        Glide.with(mContext)
                .load(goodsBeans.get(1).getGoodsPic())
                .placeholder(R.drawable.default_img80_107)
                .error(R.drawable.default_img80_107)
                .into(ivGoodsImg2);
        Glide.with(mContext)
                .load(goodsBeans.get(2).getGoodsPic())
                .placeholder(R.drawable.default_img80_107)
                .error(R.drawable.default_img80_107)
                .into(ivGoodsImg3);

        String text = "共" + goodsBeans.size() + "件";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The count between the first and last characters is bold. Five goods give "共5件", with
        // index 1 to 2 bold.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContinueText.setText(spannableStringBuilder);
    }

    /**
     * Keeps the remark views and the currently attached watcher, so each bind can detach the
     * previous watcher before reusing the box.
     */
    static class GoodsVH extends BaseViewHolder {

        EditText editTip;
        ImageView ivEditDetele;
        TextWatcher remarkWatcher;

        public GoodsVH(View view) {
            super(view);

            editTip = view.findViewById(R.id.edit_tip);

            ivEditDetele = view.findViewById(R.id.iv_edit_detele);
            // Clearing the text fires the attached watcher, which hides the icon and empties the
            // bound item's remarks.
            ivEditDetele.setOnClickListener(v -> {
                editTip.setText("");
            });
        }
    }

}
