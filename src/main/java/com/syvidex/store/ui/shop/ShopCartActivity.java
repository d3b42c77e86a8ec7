/*
 * Hosts a ShopCartFragment in the fl_container view of its layout; start launches it from any
 * Context.
 */
package com.syvidex.store.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;

public class ShopCartActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopCartActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The fragment is added only on first creation. After a re-creation the fragment manager
        // restores the existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, ShopCartFragment.newInstance(true))
                    .commitAllowingStateLoss();
        }
    }
}
