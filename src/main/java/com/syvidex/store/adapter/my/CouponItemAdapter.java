/*
 * Renders the user's coupons for one tab, whose type (0 usable, 1 used, 2 expired) controls
 * colors, backgrounds, the use button and the stamp image. Each row has an expandable explanation
 * whose open state lives in mExpandList, one flag per data item. changeData and addMoreData keep
 * that list the same length as the data. Taps on the arrow or explain label flip the flag and send
 * a Bundle payload, so convertPayloads updates only the expand views. Taps on the use button go to
 * the registered OnUseClickListener.
 */
package com.syvidex.store.adapter.my;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.CouponItem;

import java.util.ArrayList;
import java.util.List;

public class CouponItemAdapter extends BaseQuickAdapter<CouponItem, CouponItemAdapter.CouponViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bundle key that carries the new expanded flag from onItemChildClick to convertPayloads.
     */
    private static final String KEY_EXPAND = "key_expand";
    /**
     * 可使用 CouponType=0
     * 已使用 CouponType=1
     * 已过期 CouponType=2
     */
    private int mType;
    /**
     * Parallel to the data list: index i holds whether row i's explanation is open. Data must be
     * loaded through changeData or addMoreData so that every bound row has a flag to read.
     */
    private List<Boolean> mExpandList = new ArrayList<>();
    private OnUseClickListener mListener;

    public CouponItemAdapter(int type) {
        super(R.layout.item_my_coupon);
        mType = type;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(CouponViewHolder helper, CouponItem item) {
        String amount = "¥" + item.getPrice();
        SpannableString s = new SpannableString(amount);
        s.setSpan(new RelativeSizeSpan(0.55f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_coupon_amount, s);
        helper.setText(R.id.tv_coupon_min_use, "满" + item.getLimitPrice() + "元可用");
        helper.setText(R.id.tv_coupon_title, item.getName());
        // Usable coupons get the darker title and the lighter explain label. For used and expired
        // tabs the two colors swap.
        helper.setTextColor(R.id.tv_coupon_title, mType == 0 ? 0xff333333 : 0xff999999);
        helper.setText(R.id.tv_coupon_time, "限"+item.getStartTime() + "至" + item.getEndTime()+"使用");
        helper.setTextColor(R.id.tv_coupon_explain, mType == 0 ? 0xff999999 : 0xff333333);
        helper.setText(R.id.tv_coupon_explain_detail, item.getExplain());
        // Any non-zero type uses the unused backgrounds, so used and expired coupons differ only
        // in their stamp.
        helper.setBackgroundRes(R.id.rl_coupon_container, mType == 0 ? R.drawable.coupon_item_normal_bg : R.drawable.coupon_item_unused_bg);
        helper.setBackgroundRes(R.id.ll_coupon_amount, mType == 0 ? R.drawable.coupon_item_amount_orange_bg : R.drawable.coupon_item_amount_gray_bg);

        TextView tvUse = helper.getView(R.id.tv_use);
        ImageView ivState = helper.getView(R.id.iv_state);
        // Usable coupons show the use button and hide the stamp. Other types hide the button as
        // INVISIBLE, which keeps its space, and show the stamp. Type 1 loads the used stamp, and
        // any other non-zero type loads the overdue one.
        if (mType == 0) {
            tvUse.setVisibility(View.VISIBLE);
            ivState.setVisibility(View.INVISIBLE);
        } else {
            tvUse.setVisibility(View.INVISIBLE);
            ivState.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mType == 1 ? R.drawable.my_coupon_used_img : R.drawable.my_coupon_overdue_img).into(ivState);
        }

        // The flag is looked up by layout position, so row 3 reads mExpandList[3]. The same flag
        // sets the arrow's selected state and whether the divider and detail text are shown.
        boolean expand = mExpandList.get(helper.getLayoutPosition());
        helper.setSelected(R.id.iv_direction, expand);
        helper.setGone(R.id.view_expand_line, expand);
        helper.setGone(R.id.tv_coupon_explain_detail, expand);

        // All three child views report their taps to onItemChildClick below.
        helper.addOnClickListener(R.id.tv_coupon_explain, R.id.iv_direction, R.id.tv_use);
    }

    @Override
    protected void convertPayloads(CouponViewHolder helper, CouponItem item, List<Object> payloads) {
        // Only the first payload is read, as the Bundle built in onItemChildClick. It sets the
        // same three views as a full bind, without reloading text or images.
        Bundle bundle = (Bundle) payloads.get(0);
        boolean expand = bundle.getBoolean(KEY_EXPAND);
        helper.setSelected(R.id.iv_direction, expand);
        helper.setGone(R.id.view_expand_line, expand);
        helper.setGone(R.id.tv_coupon_explain_detail, expand);
    }

    public void changeData(List<CouponItem> list) {
        // Resets every flag to collapsed, one per new item, before swapping the data, so each row
        // bind finds a flag for its position.
        mExpandList.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            mExpandList.add(false);
        }
        replaceData(list);
        // Stops load-more when the new list does not fill the screen.
        disableLoadMoreIfNotFullPage();
    }

    public void addMoreData(List<CouponItem> list) {
        // Appends collapsed flags before adding the data so the new rows can bind, e.g. 10 rows
        // plus a page of 5 gives 15 flags.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            mExpandList.add(false);
        }
        addData(list);
        disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The new state is the opposite of the row's stored expand flag. Both the arrow and
        // the explain label toggle it.
        if (id == R.id.iv_direction || id == R.id.tv_coupon_explain) {
            boolean expand = !mExpandList.get(position);

            mExpandList.set(position, expand);
            // The clicked view changes at once. The payload refresh then sets the arrow, divider
            // and detail text for the whole row.
            view.setSelected(expand);
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_EXPAND, expand);
            notifyItemChanged(position, bundle);
        } else if (id == R.id.tv_use) {
            // With no listener registered the tap does nothing. With one, the listener receives
            // the fixed string "1".
            if (mListener != null) {
                mListener.onUseClick("1");
            }
        }
    }

    public void setOnUseClickListener(OnUseClickListener listener) {
        mListener = listener;
    }

    public interface OnUseClickListener {
        void onUseClick(String cid);
    }

    /**
     * Holder that adds a setSelected shortcut, so convert and convertPayloads can toggle the
     * arrow's selected state by view id.
     */
    static class CouponViewHolder extends BaseViewHolder {

        public CouponViewHolder(View view) {
            super(view);
        }

        void setSelected(int viewId, boolean selected) {
            getView(viewId).setSelected(selected);
        }
    }

}
