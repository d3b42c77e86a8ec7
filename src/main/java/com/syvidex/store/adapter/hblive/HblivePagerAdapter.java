/*
 * Supplies the live section's pager pages as fragments chosen by position. getItemCount reports 3
 * pages, so positions 0 to 2 are requested: follow, hot, and a same-city fragment at the recommend
 * position. Each call builds a new fragment instance.
 */
package com.syvidex.store.adapter.hblive;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.syvidex.store.ui.live.hb.HbliveFollowFragment;
import com.syvidex.store.ui.live.hb.HbliveHotFragment;
import com.syvidex.store.ui.live.hb.HbliveSameCityFragment;

/**
 * 直播VP适配器
 */
public class HblivePagerAdapter extends FragmentStateAdapter {

    public static final int POSITION_FOLLOW = 0;
    public static final int POSITION_HOT = 1;
    public static final int POSITION_RECOMMEND = 2;
    public static final int POSITION_SAME_CITY = 3;

    public HblivePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case POSITION_FOLLOW:
                return HbliveFollowFragment.newInstance();
            case POSITION_HOT:
                return HbliveHotFragment.newInstance();
            case POSITION_RECOMMEND:
                // The recommend position builds the same fragment type as the same-city position.
                return HbliveSameCityFragment.newInstance();
            case POSITION_SAME_CITY:
                return HbliveSameCityFragment.newInstance();
        }
        // Any position outside the four constants falls back to the follow page.
        return HbliveFollowFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
