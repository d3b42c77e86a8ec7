/*
 * Binds SecretGoodsDialog's fields to views in the inflated layout and wires its two click
 * handlers. unbind() reverses this. Each binding instance is meant to be unbound exactly once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.MaxWidthTextView;

public class SecretGoodsDialog_ViewBinding implements Unbinder {
  private SecretGoodsDialog target;

  /**
   * Held so unbind() can remove the detail view's click listener.
   */
  private View view7f090607;

  /**
   * Held so unbind() can remove the close view's click listener.
   */
  private View view7f0901e4;

  public SecretGoodsDialog_ViewBinding(final SecretGoodsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type, so a layout mismatch shows up when the dialog is bound.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", MaxWidthTextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", ETextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onDetailClick'");
    view7f090607 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot report the detail
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SecretGoodsDialog target = this.target;
    // A second unbind() call finds target already null and throws here instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvNickName = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;

    // Clearing the listeners drops the anonymous classes' references to the dialog, so the views
    // no longer keep it reachable.
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
  }
}
