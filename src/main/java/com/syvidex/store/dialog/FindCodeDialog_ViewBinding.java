/*
 * Connects FindCodeDialog's annotated fields and click handler to views in a given layout, and
 * undoes this in unbind. The constructor looks up each required view and fails if an id is absent.
 * It keeps the done view so that unbind can remove its listener.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class FindCodeDialog_ViewBinding implements Unbinder {
  private FindCodeDialog target;

  /**
   * Holds the tv_done view so unbind can clear its click listener.
   */
  private View view2131297805;

  public FindCodeDialog_ViewBinding(final FindCodeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClick'");
    view2131297805 = view;
    // The debouncing listener drops a click that arrives before a previous one has been handled,
    // so a double tap does not run onDoneClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    FindCodeDialog target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;

    view2131297805.setOnClickListener(null);
    view2131297805 = null;
  }
}
