/*
 * Binds each recommended live-stream entry to a card row with a sharp cover and a blurred
 * backdrop, the host, up to two goods previews with prices, a total goods count, a shop summary
 * and a live-state badge. Entries with status "3" also get a time line, either a countdown to the
 * herald time or the minutes past it. setTime writes that line both on a full bind and on the
 * payload-only rebind that refresh() triggers, so callers can tick the clock without reloading
 * images. Taps on the shop area and the two goods slots go through onItemChildClick to optional
 * listeners.
 */
package com.syvidex.store.adapter.hblive;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.Goods;
import com.syvidex.store.bean.hb.RecommendLive;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.LiveStateView;
import com.syvidex.store.view.MaxWidthTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HbliveRecommendAdapter extends BaseQuickAdapter<RecommendLive, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private OnShopClickListener mShopListener;
    private OnGoodsClickListener mGoodsListener;

    public HbliveRecommendAdapter() {
        super(R.layout.item_hblive_recommend);
        // Registers the adapter as its own child-click handler. Only the views passed to
        // addOnClickListener in convert reach onItemChildClick.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendLive item) {
        ImageView iv = helper.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getCover())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(iv);

        // Loads the same cover URL again, blurred with BlurTransformation(20, 3), as the
        // background of the info area. It has no placeholder, so the background stays empty until
        // the image arrives.
        iv = helper.getView(R.id.iv_info_bg);
        Glide.with(mContext)
                .load(item.getCover())
                .transform(new BlurTransformation(20, 3))
                .into(iv);

        ETextView tv = helper.getView(R.id.tv_title);
        tv.setCustomText(item.getTitle());

        iv = helper.getView(R.id.iv_header);
        Glide.with(mContext)
                .load(item.getHeaderImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);

        helper.setText(R.id.tv_name, item.getNickName());

        List<Goods> goodslist = item.getGoodsList();
        int count = goodslist.size();
        // Goods slots are filled by list index: slot one needs at least one item and slot two at
        // least two. A slot is hidden otherwise, so a recycled row never keeps the previous
        // entry's goods.
        if (count > 0) {
            helper.setVisible(R.id.fl_goods1, true);
            Goods goods = goodslist.get(0);
            iv = helper.getView(R.id.iv_goods1);
            Glide.with(mContext)
                    .load(goods.getPic())
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51)
                    .into(iv);

            // The span covers only index 0 to 1, shrinking just the yuan sign to 72% of the text
            // size. For example, "¥19.9" keeps its digits at full size.
            SpannableString spanPrice = new SpannableString("¥" + goods.getPrice());
            spanPrice.setSpan(new RelativeSizeSpan(0.72f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price1, spanPrice);
        } else {
            helper.setVisible(R.id.fl_goods1, false);
        }
        if (count > 1) {
            helper.setVisible(R.id.fl_goods2, true);
            Goods goods = goodslist.get(1);
            iv = helper.getView(R.id.iv_goods2);
            Glide.with(mContext)
                    .load(goods.getPic())
                    .placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51)
                    .into(iv);

            SpannableString spanPrice = new SpannableString("¥" + goods.getPrice());
            spanPrice.setSpan(new RelativeSizeSpan(0.72f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price2, spanPrice);
        } else {
            helper.setVisible(R.id.fl_goods2, false);
        }

        // Uses getGoodsNum, the total the entry reports, rather than the list size; the label
        // appears only when that total exceeds the two preview slots. The bold span covers the
        // number's digit count from index 0, so 15 bolds indices 0 to 2. This assumes the
        // formatted string starts with the number.
        int num = item.getGoodsNum();
        if (num > 2) {
            helper.setVisible(R.id.tv_more, true);
            tv = helper.getView(R.id.tv_more);
            SpannableString spanNum = new SpannableString(Utils.getString(R.string.hblive_recommend_goods_num, num));
            spanNum.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(num).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setCustomText(spanNum);
        } else {
            helper.setVisible(R.id.tv_more, false);
        }

        // Marks the shop area and both goods slots as child-clickable. Their taps are dispatched
        // by view id in onItemChildClick.
        helper.addOnClickListener(R.id.rl_shop, R.id.fl_goods1, R.id.fl_goods2);

        iv = helper.getView(R.id.iv_shop);
        Glide.with(mContext)
                .load(item.getShopImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);

        MaxWidthTextView mt = helper.getView(R.id.tv_shop_name);
        mt.setCustomText(item.getShopName());

        // Fans and shop goods count arrive as strings. Each bold span again covers the value's
        // length from index 0 of the formatted resource string.
        String fans = item.getShopFans();
        SpannableString spanFans = new SpannableString(Utils.getString(R.string.hblive_recommend_fans, fans));
        spanFans.setSpan(new StyleSpan(Typeface.BOLD), 0, fans.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_fans, spanFans);

        String num2 = item.getShopGoodsNum();
        SpannableString spanNum2 = new SpannableString(Utils.getString(R.string.hblive_recommend_goods, num2));
        spanNum2.setSpan(new StyleSpan(Typeface.BOLD), 0, num2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_goods, spanNum2);

        LiveStateView liveStateView = helper.getView(R.id.view_live_state);
        // Status "1" shows live with the viewer count, "2" shows playback with the count, and "3"
        // shows the herald state.
        String status = item.getStatus();
        if ("1".equals(status)) {
            liveStateView.setLiveState(item.getSeeNum());
        } else if ("2".equals(status)) {
            liveStateView.setPlayback(item.getSeeNum());
        } else if ("3".equals(status)) {
            liveStateView.setHerald();
        }
        setTime(helper, item);
    }

    /**
     * Runs for partial rebinds carrying payloads, such as the Bundle from refresh(). It rewrites
     * only the time text and skips every image load.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, RecommendLive item, List<Object> payloads) {
        setTime(helper, item);
    }

    /**
     * Shows the time line only for herald entries. The current time is taken in epoch seconds and
     * compared with getHeraldTime.
     */
    private void setTime(BaseViewHolder helper, RecommendLive item) {
        if ("3".equals(item.getStatus())) {
            helper.setVisible(R.id.tv_time, true);

            long timestamp = System.currentTimeMillis() / 1000;
            long heraldTime = item.getHeraldTime();
            // The comparison is strict, so at exact equality the countdown branch runs and yields
            // "0秒后开始".
            if (timestamp > heraldTime) {
                helper.setText(R.id.tv_time, getOverdueTime(timestamp, heraldTime));
            } else {
                helper.setText(R.id.tv_time, formatCountdown(timestamp, heraldTime));
            }
        } else {
            helper.setVisible(R.id.tv_time, false);
        }
    }

    /**
     * Builds "H小时M分S秒后开始" and drops leading zero units. Hours appear only when above zero, minutes
     * when hours appear or minutes are above zero, and seconds always. Each number is then bolded
     * by computing its offset in the built text.
     */
    private SpannableString formatCountdown(long now, long heraldTime) {
        long[] countdown = getCountdown(now, heraldTime);
        StringBuilder sb = new StringBuilder();
        // 是否超过一小时
        boolean isH = false;
        if (countdown[0] > 0) {
            sb.append(countdown[0]);
            sb.append("小时");
            isH = true;
        }
        // 是否超过一分钟
        boolean isM = false;
        // 如果超过1小时，一定超过一分钟
        if (isH || countdown[1] > 0) {
            sb.append(countdown[1]);
            sb.append("分");
            isM = true;
        }

        sb.append(countdown[2]);
        sb.append("秒后开始");
        SpannableString spannableString = new SpannableString(sb);
        if (isH) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(countdown[0]).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (isM) {
            // The minutes start after the hour digits plus the two characters of "小时". For
            // countdown {1, 5, 30}, the text "1小时5分30秒后开始" bolds indices 0 to 1, then 3 to 4, then
            // 5 to 7, because the seconds offset adds the minute digit plus one for "分".
            int num1 = isH ? String.valueOf(countdown[0]).length() + 2 : 0;
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), num1, num1 + String.valueOf(countdown[1]).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        int num2 = isH ? String.valueOf(countdown[0]).length() + 2 : 0;
        num2 += isM ? String.valueOf(countdown[1]).length() + 1 : 0;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), num2, num2 + String.valueOf(countdown[2]).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Splits the remaining seconds into hours, minutes and seconds. For example, 3725 gives 1, 2
     * and 5. Zero or negative remaining time leaves all three at 0.
     */
    private long[] getCountdown(long now, long heraldTime) {
        long[] times = new long[3];
        long remaining = heraldTime - now;

        if (remaining > 0) {
            times[0] = remaining / 60 / 60;
            times[1] = remaining % (60 * 60) / 60;
            times[2] = remaining % 60;
        }
        return times;
    }

    /**
     * Returns whole minutes past the herald time, rounded down, so 150 seconds overdue gives
     * "已超时2分钟". setTime calls it only when now exceeds heraldTime, so the empty-string branch is
     * not reached from there.
     */
    private String getOverdueTime(long now, long heraldTime) {
        long overdue = now - heraldTime;
        if (overdue > 0) {
            return "已超时" + overdue / 60 + "分钟";
        }

        return "";
    }

    /**
     * Notifies every row with a non-null payload, so convertPayloads runs instead of convert and
     * only the time text changes. Periodic calls must come from the caller.
     */
    public void refresh() {
        notifyItemRangeChanged(0, getItemCount(), new Bundle());
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.mShopListener = listener;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.mGoodsListener = listener;
    }

    /**
     * The position indexes mData directly. Goods ids are strings parsed to int; a parse failure is
     * caught and printed, and then no callback fires. The size checks match the slot visibility
     * rules in convert.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.rl_shop) {       // 商铺
            if (mShopListener != null) {
                RecommendLive live = mData.get(position);
                String shopId = live.getShopId();
                mShopListener.onShopClick(shopId);
            }
        } else if (id == R.id.fl_goods1) {       // 商品
            if (mGoodsListener != null) {
                List<Goods> list = mData.get(position).getGoodsList();
                if (list.size() > 0) {
                    try {
                        int id2 = Integer.parseInt(list.get(0).getId());
                        mGoodsListener.onGoodsClick(id2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (id == R.id.fl_goods2) {       // 商品
            if (mGoodsListener != null) {
                List<Goods> list = mData.get(position).getGoodsList();
                if (list.size() > 1) {
                    try {
                        int id2 = Integer.parseInt(list.get(1).getId());
                        mGoodsListener.onGoodsClick(id2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface OnShopClickListener {
        /**
         * 店铺点击回调
         * @param shopId
         */
        void onShopClick(String shopId);
    }

    public interface OnGoodsClickListener {
        /**
         * 商品点击回调
         * @param goodsId
         */
        void onGoodsClick(int goodsId);
    }
}
