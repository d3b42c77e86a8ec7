/*
 * Supplies the three coupon tabs, each a CouponItemFragment built from its page position.
 */
package com.syvidex.store.adapter.my;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvidex.store.ui.my.CouponItemFragment;

public class CouponPagerAdapter extends FragmentPagerAdapter {
    public CouponPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        //0：可使用，1：已使用，2：已过期
        return CouponItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
