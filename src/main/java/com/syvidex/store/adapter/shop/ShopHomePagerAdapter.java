/*
 * Supplies the shop-home tabs to a ViewPager: each position builds a fragment for the same shop
 * id, and each tab title comes from a string resource id.
 */
package com.syvidex.store.adapter.shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvidex.store.ui.shop.ShopHomeEndorseFragment;
import com.syvidex.store.ui.shop.ShopHomeFragment;
import com.syvidex.store.ui.shop.ShopHomeGoodsFragment;
import com.syvidex.store.ui.shop.ShopHomeNewFragment;
import com.syvidex.store.utils.Utils;

public class ShopHomePagerAdapter extends FragmentPagerAdapter {

    public static final int POSITION_HOME = 0;
    public static final int POSITION_GOODS = 1;
    public static final int POSITION_NEW = 2;
    public static final int POSITION_ENDORSE = 3;

    private int[] mTitles;
    private String mShopId;

    public ShopHomePagerAdapter(FragmentManager fm, int[] pageTitles, String shopId) {
        // With this behavior only the visible page's fragment reaches RESUMED; pages kept alive
        // off screen stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = pageTitles;
        mShopId = shopId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case POSITION_HOME:
                return ShopHomeFragment.newInstance(mShopId);
            case POSITION_GOODS:
                return ShopHomeGoodsFragment.newInstance(mShopId);
            case POSITION_NEW:
                return ShopHomeNewFragment.newInstance(mShopId);
            case POSITION_ENDORSE:
                return ShopHomeEndorseFragment.newInstance(mShopId);
            default:
                return ShopHomeFragment.newInstance(mShopId);
        }
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, not the four constants: five titles would make
        // position 4 a second home fragment.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Utils.getString(mTitles[position]);
    }

}
