/*
 * Connects four views in the inflated settle layout to ShopCartSettleDialog click handlers, and
 * later disconnects them. The constructor looks up each required view in source, keeps it in a
 * field and gives it a debouncing listener that forwards to the matching target method. unbind
 * releases the target and every stored view. unbind works only once per instance; a second call
 * finds target null and throws.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class ShopCartSettleDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value here means the bindings are already cleared.
     */
    private ShopCartSettleDialog target;

    /**
     * Each view is kept only so unbind can remove the listener from that same view.
     */
    private View view2131296501;
    private View view2131297143;
    private View view2131297215;
    private View view2131297219;

    public ShopCartSettleDialog_ViewBinding(ShopCartSettleDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout has no view with this id; the description string
        // names the method in that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        view2131296501 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap calls onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_woman_zone, "method 'onWomanZoneClick'");
        view2131297143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWomanZoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_woman_zone_settle, "method 'onWomanZoneSettleClick'");
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWomanZoneSettleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_settle, "method 'onOtherSettleClick'");
        view2131297219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherSettleClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners matters because the anonymous listeners capture target, so the
        // views would otherwise keep the dialog reachable.
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
    }
}
