/*
 * Binds SexSelectDialog's title and two check-image fields and connects its three click handlers
 * to views in the inflated layout. unbind() nulls those fields and removes every listener, and it
 * may be called only once per instance.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class SexSelectDialog_ViewBinding implements Unbinder {
  private SexSelectDialog target;

  /**
   * Kept so unbind() can clear the listener on the first option row.
   */
  private View view7f090323;

  /**
   * Kept so unbind() can clear the listener on the second option row.
   */
  private View view7f09038a;

  /**
   * Kept so unbind() can clear the close view's listener.
   */
  private View view7f0901e4;

  public SexSelectDialog_ViewBinding(final SexSelectDialog target, View source) {
    this.target = target;

    View view;
    // Any missing id, or a view of the wrong type, throws here, naming the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man_select, "field 'mIvMan'", ImageView.class);
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman_select, "field 'mIvWoman'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_man, "method 'onManClick'");
    view7f090323 = view;
    // Debouncing blocks a rapid second tap, which could otherwise call onManClick again while the
    // dialog is dismissing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "method 'onWomanClick'");
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWomanClick();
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
    SexSelectDialog target = this.target;
    // A repeated unbind() throws rather than touching listeners that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvMan = null;
    target.mIvWoman = null;

    // Removing each listener drops its reference to the dialog.
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
  }
}
