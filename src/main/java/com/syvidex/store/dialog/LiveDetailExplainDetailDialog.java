/*
 * Shows a small undimmed card at the bottom-start corner with the product being explained: its
 * image, its name and a price whose currency sign and decimals are drawn smaller. The card closes
 * itself after a delay through a Handler callback. onDismiss removes that callback whichever way
 * the dialog closed. Tapping the card sends the goods id and sort to the hosting activity if it
 * implements OnExplainGoodsClickListener, else to the parent fragment if that does, then
 * dismisses.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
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
import com.syvidex.store.view.ETextView;

/**
 * 直播间讲解商品详情弹窗
 */
public class LiveDetailExplainDetailDialog extends BaseDialog {
    /**
     * Milliseconds, passed to postDelayed at the end of convertView.
     */
    private static final int DELAY_DISMISS = 5000;//逾5s自动消失

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    ETextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Bound to the Looper of the thread that constructs the dialog, so dismissRunnable runs on
     * that thread.
     */
    private Handler mHandler = new Handler();

    private static LiveDetailExplainDetailDialog newInstance(Builder builder) {
        LiveDetailExplainDetailDialog fragment = new LiveDetailExplainDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);

        ButterKnife.bind(this, view);

        Context context = getContext();

        if (context == null) {
            return;
        }

        // goods must have been set on the builder; it is dereferenced below without a check.
        Builder builder = (Builder) mBuilder;

        Goods2 goods = builder.goods;
        Glide.with(context)
                .load(goods.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIv);

        mTvName.setCustomText(goods.getName());

        // Example: price "12.50" gives "¥12.50"; the span over index 0 shrinks "¥", and indexOf
        // finds the point at 3, so the span from 4 to 6 shrinks "50", leaving "12." at full size.
        // Without a point only the sign shrinks.
        String price = "¥" + goods.getPrice();
        SpannableString spannablePrice = new SpannableString(price);
        //设置0.76倍大小
        spannablePrice.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int point = price.indexOf(".");
        if (point != -1) {
            spannablePrice.setSpan(new RelativeSizeSpan(0.76f), point + 1, spannablePrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTvPrice.setText(spannablePrice);

        // Posted only after the views are filled; the early return for a null context skips it, so
        // such a dialog does not close itself.
        mHandler.postDelayed(dismissRunnable, DELAY_DISMISS);
    }

    /**
     * Field initializer, so one instance exists before convertView runs, and onDismiss removes
     * that same instance.
     */
    private Runnable dismissRunnable = this::dismiss;

    @OnClick(R.id.rl_goods)
    void onGoodsClick() {
        Goods2 goods = ((Builder) mBuilder).goods;
        // The activity is checked first, so a parent fragment is notified only when the activity
        // does not implement the listener; with neither, the tap just dismisses.
        if (getActivity() != null && getActivity() instanceof OnExplainGoodsClickListener) {
            ((OnExplainGoodsClickListener) getActivity()).onExplainGoodsClick(goods.getIntId(), goods.getSort());
        } else if (getParentFragment() != null && getParentFragment() instanceof OnExplainGoodsClickListener) {
            ((OnExplainGoodsClickListener) getParentFragment()).onExplainGoodsClick(goods.getIntId(), goods.getSort());
        }

        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing the pending callback after a manual close keeps the timer from calling dismiss
        // on a dialog that is already closed.
        mHandler.removeCallbacks(dismissRunnable);
    }

    public interface OnExplainGoodsClickListener {
        /**
         * 讲解商品点击
         *
         * @param goodsId 商品id
         * @param sort    序号
         */
        void onExplainGoodsClick(int goodsId, String sort);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        Goods2 goods;

        public Builder() {
            // Fixed size and vertical offset, bottom-start gravity, a scale animation and no dim,
            // so the screen behind stays fully visible.
            setLayoutRes(R.layout.dialog_live_detail_explain_goods_detail)
                    .setWidthDimen(R.dimen.dp_232)
                    .setHeightDimen(R.dimen.dp_132)
                    .setOffsetYDimen(R.dimen.dp_40)
                    .setGravity(Gravity.START | Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogRightBottomScaleAnim)
            .setDimAmount(0.0f);
        }

        public Builder setGoods(Goods2 goods) {
            this.goods = goods;

            return this;
        }

        public Builder setOnExplainGoodsClickListener(OnExplainGoodsClickListener listener) {
            return this;
        }

        @Override
        public LiveDetailExplainDetailDialog build() {
            return LiveDetailExplainDetailDialog.newInstance(this);
        }
    }
}
