/*
 * Looks up the coupon list and balance views under the fragment's root view and assigns them to
 * BaseCashCouponFragment's fields. unbind nulls them, and it throws if called a second time.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class BaseCashCouponFragment_ViewBinding implements Unbinder {
  private BaseCashCouponFragment target;

  /**
   * Unlike the activity bindings, there is no one-argument constructor, so the caller must supply
   * the fragment's root view.
   */
  public BaseCashCouponFragment_ViewBinding(BaseCashCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCashCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBalance = null;
  }
}
