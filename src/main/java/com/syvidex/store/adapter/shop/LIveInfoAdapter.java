/*
 * Feeds a banner with live-stream cards whose look depends on each stream's status. Status 1 shows
 * the viewer count and the live indicator. Status 3 shows a bold start time and a remind or
 * cancel-remind button. Any other status hides the notice, the count and the indicator. Taps on
 * the watch button are debounced and handed to a callback set by the owner, and with no callback
 * set a tap does nothing.
 */
package com.syvidex.store.adapter.shop;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.LiveBean;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.view.ETextView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class LIveInfoAdapter extends BannerAdapter<LiveBean, LIveInfoAdapter.BannerViewHolder> {

    private Callback callback;


    public LIveInfoAdapter(List<LiveBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_fragment_shop_home_header_banner_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final LiveBean bean, int position, int size) {
        if (bean.getLiveStatus() == 1) {
            holder.tvNotice.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.llStatusLiving.setVisibility(View.VISIBLE);
            // A viewer count of 300 gives "300人观看".
            holder.tvNum.setText(String.format("%s人观看", bean.getShowSeeNum()));
            holder.tvWatch.setText(R.string.shop_home_watch);
            holder.tvWatch.setTextColor(ContextCompat.getColor(holder.tvWatch.getContext(), R.color.shop_home_banner_click_color));
            holder.tvWatch.setBackgroundResource(R.drawable.shop_home_header_banner_click_bg);
        } else if (bean.getLiveStatus() == 3) {
            holder.tvNotice.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.llStatusLiving.setVisibility(View.GONE);
            String info = "预告 " + bean.getNoticeStartTimeStr();
            SpannableStringBuilder sb = new SpannableStringBuilder(info);
            // "预告 " is three characters long, so the span from index 3 to the end bolds only the
            // start-time text.
            sb.setSpan(new StyleSpan(Typeface.BOLD), 3, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.tvNotice.setText(sb);

            // An rId of "0" shows the remind button in the click colour. Any other value shows the
            // grey cancel button.
            if ("0".equals(bean.getrId())) {
                holder.tvWatch.setText("提醒我");
                holder.tvWatch.setTextColor(ContextCompat.getColor(holder.tvWatch.getContext(), R.color.shop_home_banner_click_color));
                holder.tvWatch.setBackgroundResource(R.drawable.shop_home_header_banner_click_bg);
            } else {
                holder.tvWatch.setText("取消提醒");
                holder.tvWatch.setTextColor(0xFF999999);
                holder.tvWatch.setBackgroundResource(R.drawable.shop_notice_bg_gray);
            }
        } else {
            holder.tvNotice.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);
            holder.llStatusLiving.setVisibility(View.GONE);
        }

        holder.tvTitle.setCustomText(bean.getLiveName());
        // The holder's context is treated as an Activity. The load is skipped when that activity
        // is null, finishing or destroyed, since Glide rejects loads for a destroyed activity.
        if (!isDestory((Activity) holder.iv.getContext())) {
            Glide.with(holder.iv.getContext())
                    .load(bean.getLiveCover())
                    .placeholder(R.drawable.default_img80)
                    .error(R.drawable.default_img80)
                    .into(holder.iv);
        }


        // The listener is replaced on every bind so it always reports the bean this card currently
        // shows.
        holder.tvWatch.setOnClickListener(v -> {
            // Debounced on the button id, so rapid repeated taps are reported only once.
            if (ButtonUtils.isFastDoubleClick(R.id.tv_watch)) {
                return;
            }
            if (callback != null) {
                callback.onInfoClicked(bean);
            }
        });
    }

    private boolean isDestory(Activity mActivity) {
        // isDestroyed exists only from API 17, hence the version check. Older versions rely on the
        // null and isFinishing checks alone.
        return mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }


    /**
     * Looks up the card's views once at creation so binds reuse them.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        ETextView tvTitle;
        TextView tvNotice;
        TextView tvNum;
        TextView tvWatch;
        LinearLayout llStatusLiving;

        public BannerViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            tvTitle = view.findViewById(R.id.tv_title);
            tvNotice = view.findViewById(R.id.tv_notice);
            tvNum = view.findViewById(R.id.tv_watch_num);
            tvWatch = view.findViewById(R.id.tv_watch);
            llStatusLiving = view.findViewById(R.id.ll_status_living);
        }
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the owner to react when a card's watch or remind button is tapped.
     */
    public interface Callback {
        void onInfoClicked(LiveBean bean);
    }
}
