/*
 * Binds each followed live entry: cover, title, host avatar and nickname, up to two goods previews
 * with prices, a more-goods label and a live-state badge. The two goods slots are shown or hidden
 * by the size of the goods list, while the more label depends on the separate total goods count.
 * The status string chooses which badge the state view shows.
 */
package com.syvidex.store.adapter.hblive;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.Follow;
import com.syvidex.store.bean.hb.Goods;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.LiveStateView;

import java.util.List;

public class HbliveFollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {

    public HbliveFollowAdapter() {
        super(R.layout.item_hblive_follow);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Follow item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getCover()).placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80).into(ivCover);
        ETextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setCustomText(item.getTitle());
        ImageView ivHeader = helper.getView(R.id.iv_header);
        Glide.with(mContext).load(item.getHeaderImage()).placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51).into(ivHeader);
        helper.setText(R.id.tv_name, item.getNickName());
        List<Goods> goodsList = item.getGoodsList();
        // The goods list is dereferenced directly, so each entry is expected to carry a non-null
        // list.
        int num = goodsList.size();
        if (num > 0) {
            helper.setVisible(R.id.fl_goods1, true);
            Goods goods = goodsList.get(0);
            ImageView ivGoods1 = helper.getView(R.id.iv_goods1);
            Glide.with(mContext).load(goods.getPic()).placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51).into(ivGoods1);
            // The currency sign is the first character and is shrunk to 72%, so "¥9.9" draws a
            // small sign before full-size digits.
            SpannableString ssPrice1 = new SpannableString("¥" + goods.getPrice());
            ssPrice1.setSpan(new RelativeSizeSpan(0.72f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price1, ssPrice1);
        } else {
            helper.setVisible(R.id.fl_goods1, false);
        }

        // The second slot appears only when the list holds two or more goods; with exactly one it
        // is hidden.
        if (num > 1) {
            helper.setVisible(R.id.fl_goods2, true);
            Goods goods = goodsList.get(1);
            ImageView ivGoods2 = helper.getView(R.id.iv_goods2);
            Glide.with(mContext).load(goods.getPic()).placeholder(R.drawable.default_img51)
                    .error(R.drawable.default_img51).into(ivGoods2);
            SpannableString ssPrice2 = new SpannableString("¥" + goods.getPrice());
            ssPrice2.setSpan(new RelativeSizeSpan(0.72f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price2, ssPrice2);
        } else {
            helper.setVisible(R.id.fl_goods2, false);
        }

        int totalNum = item.getGoodsNum();
        // The more label uses the reported total, not the list size; a list of 2 with a total of 5
        // still shows the label with 5.
        if (totalNum > 2) {
            helper.setVisible(R.id.tv_more, true);
            ETextView tvMore = helper.getView(R.id.tv_more);
            tvMore.setCustomText(Utils.getString(R.string.hblive_recommend_goods_num, totalNum));
        } else {
            helper.setVisible(R.id.tv_more, false);
        }

        LiveStateView liveStateView = helper.getView(R.id.view_live_state);
        String status = item.getStatus();
        // "1" shows live with the viewer count, "2" playback with the count, "3" a preview; any
        // other or null status leaves the badge as last set, which on a recycled row is the
        // previous entry's.
        if ("1".equals(status)) {
            liveStateView.setLiveState(item.getSeeNum());
        } else if ("2".equals(status)) {
            liveStateView.setPlayback(item.getSeeNum());
        } else if ("3".equals(status)) {
            liveStateView.setHerald();
        }
    }
}
