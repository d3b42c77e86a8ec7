/*
 * Looks up the activity's tab indicator and ViewPager by id and assigns them to its fields. Each
 * lookup is required and names the field it fills. unbind sets both fields to null and throws if
 * it is called a second time.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CashCouponActivity_ViewBinding implements Unbinder {
    private CashCouponActivity target;

    public CashCouponActivity_ViewBinding(CashCouponActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CashCouponActivity_ViewBinding(CashCouponActivity target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CashCouponActivity target = this.target;
        // The first unbind clears target, so this check rejects any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}
