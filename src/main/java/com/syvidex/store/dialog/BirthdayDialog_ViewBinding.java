/*
 * Connects BirthdayDialog's annotated fields and its close-icon click to views in the inflated
 * layout. The constructor looks up each view by id and assigns it into the dialog; unbind clears
 * those fields and removes the click listener.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class BirthdayDialog_ViewBinding implements Unbinder {
  private BirthdayDialog target;

  private View ivCloseView;

  /**
   * Each lookup throws if the id is missing or the view has another type, naming the field or
   * method in the message.
   */
  public BirthdayDialog_ViewBinding(BirthdayDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mScrollViewYear = Utils.findRequiredViewAsType(source, R.id.scroll_view_year, "field 'mScrollViewYear'", DiscreteScrollView.class);
    target.mScrollViewMonth = Utils.findRequiredViewAsType(source, R.id.scroll_view_month, "field 'mScrollViewMonth'", DiscreteScrollView.class);
    target.mScrollViewDay = Utils.findRequiredViewAsType(source, R.id.scroll_view_day, "field 'mScrollViewDay'", DiscreteScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not run
    // onCloseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mScrollViewYear = null;
    target.mScrollViewMonth = null;
    target.mScrollViewDay = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
