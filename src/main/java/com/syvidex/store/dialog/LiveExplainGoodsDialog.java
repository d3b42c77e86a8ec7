/*
 * Shows a dimmed card for the product being explained, with its image, name, sale price,
 * struck-through original price and a countdown label. A Runnable reposted every second lowers
 * mCountdown from 5 and updates the label, then dismisses the dialog when the count reaches zero.
 * onDismiss removes any pending tick, so the chain stops however the dialog closes. Tapping the
 * card forwards the goods id and sort to the activity or, failing that, the parent fragment, then
 * dismisses; the close icon only dismisses.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;

/**
 * 直播间详情 讲解商品弹窗
 */
public class LiveExplainGoodsDialog extends BaseDialog {

    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    ETextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;

    private Handler mHandler = new Handler();
    /**
     * Starts at 5, so the label reads 5, 4, 3, 2, 1 one second apart, and dismiss comes on the
     * fifth tick, about five seconds after convertView.
     */
    private int mCountdown = 5;

    private static LiveExplainGoodsDialog newInstance(Builder builder) {
        LiveExplainGoodsDialog fragment = new LiveExplainGoodsDialog();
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

        // goods must be set on the builder; it is used below without a null check.
        Builder builder = (Builder) mBuilder;

        Goods2 goods = builder.goods;

        Glide.with(context)
                .load(goods.getImage())
                .placeholder(R.drawable.default_img165)
                .error(R.drawable.default_img165)
                .into(mIv);

        mTvName.setCustomText(goods.getName());
        SpannableString spannableString = new SpannableString("¥" + goods.getPrice());
        //设置0.76倍大小
        spannableString.setSpan(new RelativeSizeSpan(0.76f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Shrinks the last two characters whatever they are: "¥12.50" shrinks "50", while "¥12"
        // shrinks "12".
        spannableString.setSpan(new RelativeSizeSpan(0.76f), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(spannableString);

        SpannableString spannablePrice = new SpannableString("¥" + goods.getOriginalPrice());
        // The strikethrough covers the whole string, sign included.
        spannablePrice.setSpan(new StrikethroughSpan(), 0, spannablePrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOriginalPrice.setText(spannablePrice);

        // The first label shows the starting value; the first tick comes a second later.
        mTvCountdown.setText(Utils.getString(R.string.dialog_live_explain_goods_countdown, mCountdown));
        mHandler.postDelayed(countdownRunnable, 1000);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrement happens before the test, so from 1 the count reaches 0 and dismisses
            // without ever showing 0.
            mCountdown--;
            if (mCountdown > 0) {
                mTvCountdown.setText(Utils.getString(R.string.dialog_live_explain_goods_countdown, mCountdown));
                // The Runnable reposts itself, so each tick is scheduled one second after the
                // previous tick ran.
                mHandler.postDelayed(this, 1000);
            } else {
                dismiss();
            }
        }
    };

    @OnClick(R.id.rl_goods)
    void onGoodsClick() {
        Goods2 goods = ((Builder) mBuilder).goods;
        // The activity listener wins; the parent fragment is tried only when the activity does not
        // implement the interface.
        if (getActivity() != null && getActivity() instanceof OnExplainGoodsClickListener) {
            ((OnExplainGoodsClickListener) getActivity()).onExplainGoodsClick(goods.getIntId(), goods.getSort());
        } else if (getParentFragment() != null && getParentFragment() instanceof OnExplainGoodsClickListener) {
            ((OnExplainGoodsClickListener) getParentFragment()).onExplainGoodsClick(goods.getIntId(), goods.getSort());
        }

        dismiss();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown chain so no tick updates views or calls dismiss after the dialog has
        // closed.
        mHandler.removeCallbacks(countdownRunnable);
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
            // Half-dimmed background and a fixed width dimension.
            setLayoutRes(R.layout.dialog_live_explain_goods)
                    .setDimAmount(0.5f)
                    .setWidthDimen(R.dimen.dp_230);
        }

        public Builder setGoods(Goods2 goods) {
            this.goods = goods;

            return this;
        }

        public Builder setOnExplainGoodsClickListener(OnExplainGoodsClickListener listener) {
            return this;
        }

        @Override
        public LiveExplainGoodsDialog build() {
            return LiveExplainGoodsDialog.newInstance(this);
        }
    }
}
