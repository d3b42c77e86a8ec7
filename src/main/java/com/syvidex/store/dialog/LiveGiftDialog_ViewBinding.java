/*
 * Connects LiveGiftDialog to its layout. The constructor finds the five annotated views in the
 * given root and assigns them to the dialog's fields. It also attaches click listeners so iv_close
 * calls onCloseClick, and both tv_recharge and iv_recharge call onRecharge. unbind undoes all of
 * this once, clearing the fields and listeners; a second call throws.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LiveGiftDialog_ViewBinding implements Unbinder {
    private LiveGiftDialog target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View closeView;
    private View rechargeTextView;
    private View rechargeIconView;

    public LiveGiftDialog_ViewBinding(final LiveGiftDialog target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException that names the field or method from the
        // description when the id is missing, so a layout lacking any id fails at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mViewIndicatorBg = Utils.findRequiredView(source, R.id.view_indicator_bg, "field 'mViewIndicatorBg'");
        target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);

        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls the handler once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });

        rechargeTextView = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onRecharge'");
        rechargeTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecharge();
            }
        });

        rechargeIconView = Utils.findRequiredView(source, R.id.iv_recharge, "method 'onRecharge'");
        rechargeIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecharge();
            }
        });
    }

    @Override
    public void unbind() {
        LiveGiftDialog target = this.target;
        // Clearing target first makes a second unbind throw here instead of touching views that
        // are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mViewPager = null;
        target.mViewIndicatorBg = null;
        target.mViewIndicator = null;
        target.mTvBalance = null;

        // Listeners are removed as well as references dropped, since the views may outlive this
        // binding and would otherwise still call into the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        rechargeTextView.setOnClickListener(null);
        rechargeTextView = null;
        rechargeIconView.setOnClickListener(null);
        rechargeIconView = null;
    }
}
