/*
 * Butter Knife view binding for ConfirmOrderActivity2. The constructor finds the list, the
 * pay-amount text, the freight text and the buy button in source, and assigns them to the
 * activity's fields. A debouncing listener on the buy button calls onViewClicked. unbind nulls
 * those fields and detaches the listener. A required view that is missing from the layout makes
 * the Utils lookups throw during construction.
 */
package com.syvidex.store.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ConfirmOrderActivity2_ViewBinding implements Unbinder {
    private ConfirmOrderActivity2 target;

    private View tvBtnBuyView;

    public ConfirmOrderActivity2_ViewBinding(ConfirmOrderActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity2_ViewBinding(final ConfirmOrderActivity2 target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvPayFreight = Utils.findRequiredViewAsType(source, R.id.tv_pay_freight, "field 'tvPayFreight'", TextView.class);
        View view;
        // One lookup serves both the tvBtnBuy field and the click handler. The raw View is kept in
        // tvBtnBuyView so unbind can detach the listener after the target's field has been
        // cleared.
        view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
        target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
        tvBtnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity2 target = this.target;
        // Guards against a second unbind: target is nulled on the first call, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvPayMoney = null;
        target.tvPayFreight = null;
        target.tvBtnBuy = null;

        tvBtnBuyView.setOnClickListener(null);
        tvBtnBuyView = null;
    }
}
