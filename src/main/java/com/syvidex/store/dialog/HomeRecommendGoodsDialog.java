/*
 * Shows a centred card for one recommended product, with both cancel flags off: image, tagged
 * name, current price and a struck-through earlier price, plus detail and close actions. The
 * Goods2 from the Builder drives convertView. It binds the views, loads the image through Glide
 * and builds both price texts as spannable strings from the same format resource. The detail and
 * close taps are forwarded to the base dialog's right-click and left-click handling.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;

import java.io.Serializable;

public class HomeRecommendGoodsDialog extends BaseDialog {

    private static HomeRecommendGoodsDialog newInstance(Builder builder) {
        HomeRecommendGoodsDialog homeRecommendGoodsDialog = new HomeRecommendGoodsDialog();

        Bundle bundle = new Bundle();

        bundle.putSerializable("key_builder", builder);

        homeRecommendGoodsDialog.setArguments(bundle);

        return homeRecommendGoodsDialog;
    }

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    ETextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);

        Builder builder = (Builder) mBuilder;

        Context context = getContext();
        // A missing context stops the method before any view is filled.
        if (context == null) {
            return;
        }

        Goods2 goods = builder.goods;

        Glide.with(context).load(goods.getImage())
                .placeholder(R.drawable.default_img165).error(R.drawable.default_img165)
                .into(mIv);

        // The name text is built by Utils.getGoodsTagString from the product name and its tag
        // list.
        mTvName.setCustomText(Utils.getGoodsTagString(goods.getName(), goods.getTagList()));

        SpannableString priceString = new SpannableString(Utils.getString(R.string.discovery_share_price_prefix, goods.getPrice()));
        // Only the first character of the formatted price is scaled, to 0.68 of the text size. At
        // 20sp it draws at 13.6sp while the rest stays at 20sp. The formatted text must have at
        // least one character for the 0-to-1 span.
        priceString.setSpan(new RelativeSizeSpan(0.68f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(priceString);

        SpannableString oldString = new SpannableString(Utils.getString(R.string.discovery_share_price_prefix, goods.getOriginalPrice()));
        // The strikethrough covers the whole formatted earlier price, from 0 to its length, for
        // example 0 to 6 for a six-character string.
        oldString.setSpan(new StrikethroughSpan(), 0, oldString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOriginalPrice.setText(oldString);

    }

    @OnClick(R.id.tv_detail)
    void onDetailClick() {
        onRightClick();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        onLeftClick();
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * Product shown on the card. It is set through setGoods and must be present before the
         * dialog is shown, because convertView reads it without a null check.
         */
        Goods2 goods;

        /**
         * Centres the dialog, although it enters with the bottom in-out animation. Both cancel
         * flags are off, so the back key and outside touches are not meant to close it.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_home_recommend_goods)
                    .setGravity(Gravity.CENTER)
                    .setWidthDimen(R.dimen.dp_268)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
            ;
            setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setGoods(Goods2 goods) {
            this.goods = goods;
            return this;
        }

        @Override
        public HomeRecommendGoodsDialog build() {
            return newInstance(this);
        }
    }


}
