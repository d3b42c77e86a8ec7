package com.syvidex.store.adapter.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvidex.store.ui.home.HomePageSubFragment;

import java.util.List;

/**
 * 首页分类页面：每个分类一个HomePageSubFragment，不可见的页面会被销毁以节省内存
 */
public class HomePageFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<HomePageSubFragment> mFragments;

    public HomePageFragmentStatePagerAdapter(FragmentManager fm, List<HomePageSubFragment> fragments) {
        // Only the visible page reaches RESUMED; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
