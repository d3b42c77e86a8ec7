/*
 * Supplies the two pages of the cash coupon screen. Position 0 creates the current-coupons
 * fragment, and any other position creates the used-coupons fragment.
 */
package com.syvidex.store.adapter.my;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvidex.store.ui.my.CashCouponCurrentFragment;
import com.syvidex.store.ui.my.CashCouponUsedFragment;

public class CashCouponPagerAdapter extends FragmentPagerAdapter {
    public CashCouponPagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the visible page's fragment is resumed, while off-screen pages
        // stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CashCouponCurrentFragment.newInstance();
        }
        return CashCouponUsedFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
