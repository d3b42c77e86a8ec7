/*
 * Renders each picture of a discovery item as a share card showing the shop name, price, VIP price
 * and a QR code that all cards share. The constructor measures the price row at its display font
 * sizes once and derives a single scale factor so the row fits a fixed width, which convert then
 * applies to every card. setQrcode stores the QR code address and posts a payload update, which
 * convertPayloads answers by reloading the QR image.
 */
package com.syvidex.store.adapter.discovery;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.discovery.DiscoveryItem;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.Utils;

import java.util.List;

/**
 * 社区分享图片
 */
public class DiscoveryShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String mName;
    private String mVipPrice;
    private String mPrice;
    private String mQrcode;
    /**
     * Scale applied to the price row of every card, in the range (0, 1]; 1 means the row already
     * fits.
     */
    private float mScale;


    public DiscoveryShareAdapter(DiscoveryItem discoveryItem) {
        super(R.layout.item_discovery_share, discoveryItem.getPicName());
        mName = discoveryItem.getShopName();
        mVipPrice = discoveryItem.getVipPrice();
        mPrice = discoveryItem.getPrice();
        String priceChar = Utils.getString(R.string.discovery_share_price_char);
        float totalWidth = 0;
        // Each term measures one piece of the price row with the size and typeface it is drawn
        // with, so the sum approximates the row's natural width in pixels.
        totalWidth += getTextWidth(priceChar, R.dimen.sp_13, TypefaceUtil.getBoldTypeface());
        totalWidth += getTextWidth(mPrice, R.dimen.dp_23, TypefaceUtil.getBoldTypeface());
        totalWidth += getTextWidth(Utils.getString(R.string.discovery_share_vip_price), R.dimen.sp_10, Typeface.DEFAULT_BOLD);
        totalWidth += getTextWidth(priceChar, R.dimen.sp_10, Typeface.DEFAULT);
        totalWidth += getTextWidth(mVipPrice, R.dimen.sp_13, TypefaceUtil.getBoldTypeface());
        // A fixed dp_23 allowance is added on top of the measured text widths.
        totalWidth += Utils.getDimensionPixelSize(R.dimen.dp_23);
        float maxWidth = Utils.getDimension(R.dimen.dp_165);
        if (totalWidth <= maxWidth) {
            mScale = 1.0f;
        } else {
            // Both values are pixels, so for a 220 px row and a 165 px limit the scale is 165 /
            // 220 = 0.75.
            mScale = maxWidth / totalWidth;
        }
    }

    /**
     * Returns the pixel width of the text as one unwrapped line at the given size, keeping the
     * default typeface when none is given, or 0 when the layout produces no lines.
     */
    private static float getTextWidth(String text, @DimenRes int dimen, Typeface typeface) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(Utils.getDimensionPixelSize(dimen));
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        StaticLayout layout = new StaticLayout(text, paint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        if (layout.getLineCount() > 0) {
            return layout.getLineWidth(0);
        }
        return 0;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext).load(item).into(iv);
        helper.setText(R.id.tv_name, mName);
        helper.setText(R.id.tv_price, mPrice);
        SpannableString price = new SpannableString(mVipPrice);
        // Digits after the first dot are drawn at 76% size; for "12.50" the span covers "50", from
        // index 3 to 5, and a price with no dot is left unchanged.
        int index = mVipPrice.indexOf(".");
        if (index != -1) {
            RelativeSizeSpan span = new RelativeSizeSpan(0.76f);
            price.setSpan(span, index + 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_vip_price, price);
        LinearLayout llPrice = helper.getView(R.id.ll_price);
        // Pivoting at the left edge makes the scaled row shrink toward its start, so it stays
        // left-aligned instead of shrinking toward its centre.
        llPrice.setPivotX(0);
        llPrice.setPivotY(Utils.getDimension(R.dimen.dp_15));
        llPrice.setScaleX(mScale);
        llPrice.setScaleY(mScale);
        loadQrcode(helper);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, String item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // On a payload update only the QR image is loaded again, using the address set by
        // setQrcode.
        loadQrcode(helper);
    }

    private void loadQrcode(BaseViewHolder helper) {
        ImageView ivQrcode = helper.getView(R.id.iv_qrcode);
        // Until setQrcode is called mQrcode is null.
        Glide.with(mContext).load(mQrcode).placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51).into(ivQrcode);
    }

    public void setQrcode(String qrcode) {
        mQrcode = qrcode;
        // The non-empty payload covers every item, so each card goes through convertPayloads and
        // picks up the new QR address.
        notifyItemRangeChanged(0, getData().size(), new Bundle());
    }
}
