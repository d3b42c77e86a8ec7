/*
 * Shows a promotional goods offer in a dialog with the member's avatar and nickname, the goods
 * image and name, a current price, and a struck-through original price. The caller fills a Builder
 * with a SecretGoods record and calls build(). build() puts the builder into the fragment
 * arguments under "key_builder", and convertView reads it back through the inherited mBuilder
 * field to fill the bound views. Tapping the detail view passes the numeric goods id to the host
 * activity if it implements OnDetailClickListener, then closes the dialog.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.MaxWidthTextView;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecretGoodsDialog extends BaseDialog {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nick_name)
    MaxWidthTextView mTvNickName;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    ETextView mTvGoodsName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;

    /**
     * Private, so instances come only from Builder.build(). Keeping the builder in the arguments
     * Bundle rather than a field lets its data survive the fragment being recreated.
     */
    private static SecretGoodsDialog newInstance(Builder builder) {
        SecretGoodsDialog dialog = new SecretGoodsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        // With no host activity the method returns after binding, so the views keep their layout
        // defaults.
        if (getActivity() == null) return;
        // Requires setSecretGoods to have been called on the builder; a null secretGoods throws a
        // NullPointerException on the next line.
        SecretGoods secretGoods = ((Builder) mBuilder).secretGoods;
        // The same drawable serves as placeholder while loading and as fallback when the load
        // fails, so the avatar slot is never empty.
        Glide.with(this).load(secretGoods.getHeaderImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvHeader);
        mTvNickName.setCustomText(secretGoods.getNickName());

        Glide.with(this).load(secretGoods.getGoodsImage())
                .placeholder(R.drawable.default_img165)
                .error(R.drawable.default_img165)
                .into(mIvGoods);
        mTvGoodsName.setCustomText(secretGoods.getGoodsName());

        // The price is formatted into a string resource, and its first character and last two
        // characters are then drawn at 76% of the text size.
        SpannableString price = new SpannableString(Utils.getString(R.string.dialog_secret_price_prefix, secretGoods.getPrice()));
        price.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // For a 6-character string the second span covers indices 4 and 5. A string shorter than
        // two characters gives a negative start, and setSpan throws.
        price.setSpan(new RelativeSizeSpan(0.76f), price.length() - 2, price.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(price);

        // Uses the same format resource as the current price but with no size spans; the
        // strikethrough covers the whole string.
        SpannableString originalPrice = new SpannableString(Utils.getString(R.string.dialog_secret_price_prefix, secretGoods.getOriginalPrice()));
        originalPrice.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOriginalPrice.setText(originalPrice);
    }

    @OnClick(R.id.tv_detail)
    void onDetailClick() {
        SecretGoods secretGoods = ((Builder) mBuilder).secretGoods;
        // Only the host activity is checked for the listener; the dialog still dismisses when the
        // activity does not implement it.
        if (getActivity() != null && getActivity() instanceof OnDetailClickListener) {
            ((OnDetailClickListener) getActivity()).onDetailClick(secretGoods.getIntGoodsId());
        }
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Gson maps the JSON keys in the SerializedName annotations onto these string fields.
     * Implementing Serializable lets the record travel inside the builder stored in the Bundle.
     */
    public static class SecretGoods implements Serializable {

        public static final String TAG = SecretGoods.class.getName() + "-request";
        @SerializedName("base_member_id")
        private String memberId;
        @SerializedName("head_image")
        private String headerImage;
        @SerializedName("nick_name")
        private String nickName;
        @SerializedName("pic")
        private String goodsImage;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_price")
        private String price;// 当前售价
        @SerializedName("original_price")
        private String originalPrice;// 原价
        @SerializedName("goods_id")
        private String goodsId; // 商品id

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        /**
         * Integer.parseInt throws on null, non-numeric or out-of-int-range text, and all of these
         * become 0. For example "123" gives 123, while "abc" or "99999999999" gives 0.
         */
        public int getIntGoodsId() {
            int intGoodsId;
            try {
                intGoodsId = Integer.parseInt(goodsId);
            } catch (Exception e) {
                e.printStackTrace();
                intGoodsId = 0;
            }
            return intGoodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }

    /**
     * The host activity implements this to receive the goods id from a detail tap.
     */
    public interface OnDetailClickListener {
        void onDetailClick(int goodsId);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        SecretGoods secretGoods;

        /**
         * Every instance starts with the secret-goods layout, a 0.5 dim behind the dialog and a
         * fixed width from the dp_230 dimension.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_secret_goods)
                    .setDimAmount(0.5f)
                    .setWidthDimen(R.dimen.dp_230);
        }

        /**
         * Stores the record that convertView later reads; calling it again replaces the earlier
         * record.
         */
        public Builder setSecretGoods(SecretGoods secretGoods) {
            this.secretGoods = secretGoods;
            return this;
        }

        public Builder setOnDetailClickListener(OnDetailClickListener listener) {
            return this;
        }

        @Override
        public SecretGoodsDialog build() {
            return SecretGoodsDialog.newInstance(this);
        }
    }
}
