/*
 * Binds BottomMapSelectDialog's three row views and two separators, and routes clicks on the rows
 * and the cancel button to the dialog's handlers, in ButterKnife's binding form. Each clickable
 * view is also held in its own field, so unbind can detach its listener after clearing the
 * dialog's fields.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class BottomMapSelectDialog_ViewBinding implements Unbinder {
  private BottomMapSelectDialog target;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  /**
   * The cancel view has no matching field on the dialog. This reference exists only so unbind can
   * remove its listener.
   */
  private View cancelView;

  public BottomMapSelectDialog_ViewBinding(final BottomMapSelectDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, when the id is missing from the
    // layout. Renaming an id in the layout without updating the dialog therefore fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onTv1Click'");
    target.mTv1 = Utils.castView(view, R.id.tv1, "field 'mTv1'", TextView.class);
    tv1View = view;
    // The debouncing listener ignores a second tap in quick succession, so a double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv1Click();
      }
    });
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    view = Utils.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onTv2Click'");
    target.mTv2 = Utils.castView(view, R.id.tv2, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv2Click();
      }
    });
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    view = Utils.findRequiredView(source, R.id.tv3, "field 'mTv3' and method 'onTv3Click'");
    target.mTv3 = Utils.castView(view, R.id.tv3, "field 'mTv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    BottomMapSelectDialog target = this.target;
    // Guards against a second unbind. Until unbind runs, this object keeps a reference to the
    // dialog in target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mViewLine1 = null;
    target.mTv2 = null;
    target.mViewLine2 = null;
    target.mTv3 = null;

    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
