/*
 * Connects ShopHomeGoodsFragment's annotated view fields and click methods to views found by id in
 * the inflated layout. The constructor looks up each view; a missing or wrongly typed view fails
 * with an exception naming the field. The three clickable views get debouncing listeners that call
 * onAllClick, onSalesClick and onPriceClick, and each is kept in a view7f… field so unbind can
 * detach its listener. unbind nulls every field and may run only once.
 */
package com.syvidex.store.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

/**
 * Binds the fragment's views and click handlers from the inflated layout and releases them in
 * unbind.
 */
public class ShopHomeGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ShopHomeGoodsFragment target;

  /**
   * Holds the tv_all view so unbind can remove its click listener.
   */
  private View view7f0905b2;

  /**
   * Holds the tv_sales view for the same reason.
   */
  private View view7f0906e9;

  /**
   * Holds the ll_price view for the same reason.
   */
  private View view7f09033a;

  @UiThread
  public ShopHomeGoodsFragment_ViewBinding(final ShopHomeGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    // One lookup serves both the mTvAll field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onAllClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    view7f0905b2 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not send two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'mTvSales' and method 'onSalesClick'");
    target.mTvSales = Utils.castView(view, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    view7f0906e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onPriceClick'");
    target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
    // These views have no click handlers, so they are only looked up and cast.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeGoodsFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mTvAll = null;
    target.mTvSales = null;
    target.mLlPrice = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
