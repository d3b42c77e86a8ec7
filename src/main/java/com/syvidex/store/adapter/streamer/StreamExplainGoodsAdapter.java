/*
 * Shows the goods in a stream's product list in one of two modes chosen at construction. In stream
 * mode each row offers send and explain actions and reflects its explain status; in viewer mode
 * rows offer a request action and a buy label. convert builds the price texts and the commission
 * view and registers the click targets for the mode. onItemChildClick maps those targets onto a
 * left listener for the send or request button and a right listener for the explain button or the
 * row itself. The no-argument constructor picks stream mode without playback.
 */
package com.syvidex.store.adapter.streamer;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.StreamCommissionView;

public class StreamExplainGoodsAdapter extends BaseQuickAdapter<Goods2, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private OnLeftClickListener mLeftListener;
    private OnRightClickListener mRightListener;
    private boolean mIsStream;
    /**
     * Read only in viewer mode, where it hides the request button.
     */
    private boolean mPlayback;

    public StreamExplainGoodsAdapter() {
        this(true, false);
    }

    public StreamExplainGoodsAdapter(boolean isStream, boolean playback) {
        super(R.layout.item_dialog_stream_explain_goods);
        mIsStream = isStream;
        mPlayback = playback;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods2 item) {
        // Glide.with rejects a destroyed Activity, so binding stops before any view is touched
        // once the host Activity is gone.
        if(mContext instanceof Activity){
            if(((Activity) mContext).isDestroyed()){
                return;
            }
        }
        ImageView imageView = holder.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(imageView);
        holder.setText(R.id.tv_badge, item.getSort());
        ((ETextView) holder.getView(R.id.tv_name)).setCustomText(Utils.getGoodsTagString(item.getName(), item.getTagList()));
        // The currency sign and the last two characters are drawn at 76% size; for a price of
        // "12.50", the text "¥12.50" gets a smaller "¥" and "50".
        SpannableString spannableString = new SpannableString("¥" + item.getPrice());
        spannableString.setSpan(new RelativeSizeSpan(0.76F), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.76F), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_price, spannableString);
        // The original price is struck through across its whole text, sign included.
        spannableString = new SpannableString("¥" + item.getOriginalPrice());
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_original_price, spannableString);
        holder.setVisible(R.id.view_commission, mIsStream);
        ((StreamCommissionView) holder.getView(R.id.view_commission)).setCommission(item.getCommission());
        holder.addOnClickListener(R.id.tv_send);
        // Stream mode listens on the explain button and viewer mode on the whole row container,
        // and both lead to the right listener.
        if (mIsStream) {
            holder.addOnClickListener(R.id.tv_explain);
        }else{
            holder.addOnClickListener(R.id.rl_container);
        }
        TextView textView = holder.getView(R.id.tv_explain);
        if (mIsStream) {
            holder.setText(R.id.tv_send, R.string.dialog_stream_explain_goods_send);
            String status = item.getExplainStatus();
            // Status "2" marks the explain button selected; "1" shows the explaining text and
            // highlights the row; any other value shows the plain explain text.
            textView.setSelected("2".equals(status));
            if ("1".equals(status)) {
                textView.setText(R.string.dialog_stream_explain_goods_explaining);
            } else if ("2".equals(status)) {
                textView.setText(R.string.dialog_stream_explain_goods_explained);
            } else {
                textView.setText(R.string.dialog_stream_explain_goods_explain);
            }
            // The background is set in both branches so a recycled row does not keep the highlight
            // from a previous item.
            if ("1".equals(status)) {
                holder.itemView.setBackgroundResource(R.color.dialog_stream_explain_goods_bg_select_color);
            } else {
                holder.itemView.setBackgroundResource(R.color.dialog_stream_explain_goods_bg_normal_color);
            }
        }else{
            // In viewer mode the send button is relabelled as a request and the explain button
            // shows the buy text.
            holder.setText(R.id.tv_send, R.string.dialog_stream_explain_goods_request);
            holder.setVisible(R.id.tv_send, !mPlayback);
            textView.setText(R.string.dialog_stream_explain_goods_buy);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_send) {
            if (mLeftListener != null) {
                Goods2 goods = mData.get(position);
                mLeftListener.onLeftClick(goods);
            }
        } else if (view.getId() == R.id.tv_explain || view.getId() == R.id.rl_container) {
            if (mRightListener != null) {
                Goods2 goods = mData.get(position);
                // In stream mode only status "0" reaches the listener; "1", "2" and a null status
                // all return without a callback, while viewer mode always passes through.
                if (mIsStream && !"0".equals(goods.getExplainStatus())) {
                    return;
                }
                mRightListener.onRightClick(goods);
            }
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        mLeftListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        mRightListener = listener;
    }

    public interface OnLeftClickListener {
        void onLeftClick(Goods2 goods);
    }

    public interface OnRightClickListener {
        void onRightClick(Goods2 goods);
    }
}
