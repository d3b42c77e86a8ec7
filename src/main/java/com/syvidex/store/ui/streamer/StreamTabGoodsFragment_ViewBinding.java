/*
 * Connects StreamTabGoodsFragment to its layout. The constructor finds each view by id under
 * source and casts it into the fragment's field. It gives the three tab views debounced click
 * listeners that call onAllClick, onSalesClick and onPriceClick. unbind nulls the fragment's
 * fields and detaches those listeners; it may run only once.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamTabGoodsFragment_ViewBinding implements Unbinder {
  private StreamTabGoodsFragment target;

  /**
   * Kept only so that unbind can remove the click listeners after the fragment's fields are
   * cleared.
   */
  private View tvAllView;
  private View tvSalesView;
  private View llPriceView;

  public StreamTabGoodsFragment_ViewBinding(StreamTabGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing under source, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onAllClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'mTvSales' and method 'onSalesClick'");
    target.mTvSales = Utils.castView(view, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onPriceClick'");
    target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
    // The price label, arrow and list have no click handler, so each is found and cast in one
    // call.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StreamTabGoodsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAll = null;
    target.mTvSales = null;
    target.mLlPrice = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mRecyclerView = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
  }
}
