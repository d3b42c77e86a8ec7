/*
 * Connects a WalletActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields, and it gives six views click listeners that call the activity's
 * handlers. The binding keeps each listened-to view so that unbind, which may run only once, can
 * detach every listener and null every field it set.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * This is set in the constructor and nulled by unbind, which uses a null value to tell that it
     * already ran.
     */
    private WalletActivity target;

    /**
     * Each View field here holds one view that got a click listener, and is kept only so unbind
     * can reach that view again.
     */
    private View view7f09027a;

    private View view7f09008e;

    private View view7f0902ef;

    private View view7f090328;

    private View view7f0905b0;

    private View view7f0906d7;

    public WalletActivity_ViewBinding(WalletActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // The AsType lookups throw if the id is missing or the view is not of the given class, and
        // the string names the field in that error.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TypefaceTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TypefaceTextView.class);
        // One lookup serves both the btnRecharge field and its click handler, and castView then
        // checks that this view is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onRechargeClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
        view7f09008e = view;
        // The debounced listener runs doClick only when no earlier debounced click is still
        // waiting for its re-enable post on the main thread. All such listeners share that gate,
        // so a quick second tap on any of these views is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRechargeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onAgreementClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view7f0905b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreementClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClicked'");
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_diamond, "method 'onDiamondClicked'");
        view7f0902ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiamondClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money, "method 'onMoneyClicked'");
        view7f090328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoneyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
        view7f0906d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first because this.target is nulled next, and the
        // activity fields are still cleared through the copy.
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitle = null;
        target.mRecyclerView = null;
        target.tvDiamond = null;
        target.tvMoney = null;
        target.btnRecharge = null;
        target.tvAgreement = null;

        // Removing each listener drops the view's reference to a listener that captures the
        // activity, and nulling the field drops the binding's own hold on the view.
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
        view7f0905b0.setOnClickListener(null);
        view7f0905b0 = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
        view7f090328.setOnClickListener(null);
        view7f090328 = null;
        view7f0906d7.setOnClickListener(null);
        view7f0906d7 = null;
    }
}
