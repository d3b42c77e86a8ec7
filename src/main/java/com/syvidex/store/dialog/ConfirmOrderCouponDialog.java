/*
 * Shows the coupons for an order in a bottom sheet list, with the yes group first and the no group
 * after. The Builder holds the flattened coupon list and is stored in the fragment arguments;
 * convertView casts mBuilder back to it, binds the adapter and wires the buttons. getCouponList
 * turns the two server groups into that list, setting usability and group-header markers on the
 * beans themselves. upData reruns getCouponList and refreshes the adapter if it exists. A tap on a
 * usable row is reported by position to the host activity or parent fragment, whichever implements
 * OnCouponItemClickListener.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.OrderBean;
import com.syvidex.store.bean.shop.OrderCoupon;
import com.syvidex.store.utils.TextViewTools;
import com.syvidex.store.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderCouponDialog extends BaseDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        List<OrderCoupon> mDataList;

        public Builder() {
            setLayoutRes(R.layout.dialog_confirm_order_coupon)
                    .setDimAmount(0.5f)
                    .setHeight(384)
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
                    .setGravity(Gravity.BOTTOM);
        }

        public Builder setDataBean(OrderBean.CouponsListBean dataBean) {
            // Flattens the bean when the builder is set up, so convertView only has to bind
            // mDataList.
            mDataList = ConfirmOrderCouponDialog.getCouponList(dataBean);
            return this;
        }

        @Override
        public ConfirmOrderCouponDialog build() {
            return ConfirmOrderCouponDialog.newInstance(this);
        }

        public Builder setOnItemClickListener(OnCouponItemClickListener listener) {
            return Builder.this;
        }
    }


    public interface OnCouponItemClickListener {
        void onCouponItemClick(int position);
    }

    /**
     * Stores the Builder, with its coupon list, in the arguments under "key_builder"; convertView
     * and upData rely on mBuilder being this Builder type.
     */
    private static ConfirmOrderCouponDialog newInstance(Builder builder) {
        ConfirmOrderCouponDialog dialog = new ConfirmOrderCouponDialog();
        Bundle args = new Bundle();//通过bundle实现Builder的传递
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Kept as a field so upData can refresh a dialog whose view is already built; it stays null
     * until convertView runs.
     */
    GoodsCouponItemAdapter adapter;

    @Override
    protected void convertView(View v) {

        Builder builder = (Builder) mBuilder;

        RecyclerView rv = v.findViewById(R.id.rv);
        adapter = new GoodsCouponItemAdapter();
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv.setAdapter(adapter);

        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_dialog_coupon, null);
        adapter.setEmptyView(emptyView);

        // position indexes the combined list, so the host receives an index across both groups
        // rather than an index within one group.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows marked unusable only show a toast saying this coupon type can't be used, and
            // are not reported.
            if (this.adapter.getData().get(position).isUseable()) {
                // The activity is asked first; the parent fragment is tried only when the activity
                // is absent or doesn't implement the interface, and if neither does, the tap is
                // ignored.
                if (getActivity() != null && getActivity() instanceof OnCouponItemClickListener) {
                    ((OnCouponItemClickListener) getActivity()).onCouponItemClick(position);
                } else {
                    if (this.getParentFragment() != null && getParentFragment() instanceof OnCouponItemClickListener) {
                        ((OnCouponItemClickListener) getParentFragment()).onCouponItemClick(position);
                    }
                }
            } else {
                ToastUtils.showShortToast("不可使用该类型优惠券");

            }
        });

        // An empty list shows the inflated empty_dialog_coupon view instead of rows.
        adapter.replaceData(builder.mDataList);

        // The confirm button and the close icon both only dismiss; a coupon is chosen only through
        // the row tap.
        v.findViewById(R.id.btn_enter).setOnClickListener((r) -> dismiss());
        v.findViewById(R.id.img_closed).setOnClickListener((r) -> dismiss());

    }

    /**
     * Recomputes the list from a new bean. If the view isn't created yet, only the Builder is
     * updated, and convertView binds that list later.
     */
    public void upData(OrderBean.CouponsListBean dataBean) {
        Builder builder = (Builder) mBuilder;
        builder.mDataList = getCouponList(dataBean);
        if (null != adapter)
            adapter.replaceData(builder.mDataList);
    }


    /**
     * Builds the display list from the yes and no groups and changes each bean in place; dataBean
     * must not be null. In the yes group, an unchecked coupon is marked unusable when a checked
     * coupon has the same shop id. Example: yes = [A shop1 checked, B shop1 unchecked, C shop2
     * unchecked] gives checkList [shop1], so A is usable, B is unusable and C is usable.
     */
    static List<OrderCoupon> getCouponList(OrderBean.CouponsListBean dataBean) {
        // shops that already have a checked coupon
        List<String> checkList = new ArrayList<>();
        for (OrderCoupon datum : dataBean.getYes().getList()) {
            if (datum.getChecked() == 1) {
                checkList.add(datum.getShopId());
            }
        }
        List<OrderCoupon> couponList = new ArrayList<>();
        for (int i = 0; i < dataBean.getYes().getList().size(); i++) {
            OrderCoupon datum = dataBean.getYes().getList().get(i);
            // Reset to usable on each call, because the same beans are reused across upData calls
            // and a false from an earlier pass must not stick.
            datum.setUseable(true);
            if (datum.getChecked() != 1) {
                for (String s : checkList) {
                    if (s.equals(datum.getShopId())) {
                        datum.setUseable(false);
                        break;
                    }
                }
            }
            // Only the first bean of each group gets a marker, 0 for yes and 1 for no, which the
            // adapter uses to draw the group header; other beans keep whatever first value they
            // already have.
            if (i == 0)
                datum.setFirst(0);
            datum.setTotalCount(dataBean.getYes().getCount());
            couponList.add(datum);
        }
        // No-group beans are appended after the yes group, and their useable flag is not touched
        // here.
        for (int i = 0; i < dataBean.getNo().getList().size(); i++) {
            OrderCoupon datum = dataBean.getNo().getList().get(i);

            if (i == 0)
                datum.setFirst(1);
            datum.setTotalCount(dataBean.getNo().getCount());
            couponList.add(datum);
        }
        return couponList;
    }

    /**
     * Renders one coupon per row, with an optional group header, the amount badge, the threshold
     * text and the selection icon.
     */
    static class GoodsCouponItemAdapter extends BaseQuickAdapter<OrderCoupon, BaseViewHolder> {

        GoodsCouponItemAdapter() {
            super(R.layout.adapter_dialog_order_coupon);

        }

        @Override
        protected void convert(BaseViewHolder helper, OrderCoupon item) {

            // The header shows the group's total count, e.g. a yes total of 3 gives "可用优惠券(3)".
            // With this adapter's setGone, true shows the view and false removes it, so only rows
            // marked 0 or 1 show a header.
            if (item.getFirst() == 0) {
                helper.setText(R.id.tv_count, "可用优惠券(" + item.getTotalCount() + ")");
                helper.setGone(R.id.tv_count, true);
            } else if (item.getFirst() == 1) {
                helper.setText(R.id.tv_count, "不可用优惠券(" + item.getTotalCount() + ")");
                helper.setGone(R.id.tv_count, true);
            } else {
                helper.setGone(R.id.tv_count, false);
            }

            // Usable rows get the red amount background, white amount text and a visible selector;
            // unusable rows turn grey and hide the selector.
            if (item.isUseable()) {
                helper.setBackgroundRes(R.id.ll_coupon_amount, R.drawable.goods_coupon_money_bg_red);
                helper.setTextColor(R.id.tv_coupon_amount, 0xFFFFFFFF);
                helper.setTextColor(R.id.tv_sale_tip, 0xFFFFFFFF);
                helper.setTextColor(R.id.tv2, 0xFFFF4556);
                helper.setGone(R.id.iv_select, true);
            } else {
                helper.setBackgroundRes(R.id.ll_coupon_amount, R.drawable.goods_coupon_money_bg_gray);
                helper.setTextColor(R.id.tv_coupon_amount, 0xFF999999);
                helper.setTextColor(R.id.tv_sale_tip, 0xFF999999);
                helper.setTextColor(R.id.tv2, 0xFF999999);
                helper.setGone(R.id.iv_select, false);
            }
            helper.setText(R.id.tv_coupon_amount, TextViewTools.getMoneyString(item.getPrice()));
            // The threshold line reads 满 limit 减 price, e.g. limit 100 and price 10 give
            // "满100减10".
            helper.setText(R.id.tv_sale_tip, "满" + item.getLimitPrice() + "减" + item.getPrice());
            helper.setText(R.id.tv1, item.getName());
            helper.setText(R.id.tv2, item.getText());
            helper.setText(R.id.tv3, item.getStartTime() + " - " + item.getEndTime());
            // The selector image follows the checked flag from the bean, independent of usability.
            if (item.getChecked() == 1) {
                helper.setImageResource(R.id.iv_select, R.drawable.live_relevance_goods_select_checked_img);
            } else {
                helper.setImageResource(R.id.iv_select, R.drawable.live_relevance_goods_select_normal_img);
            }
        }

    }

}
