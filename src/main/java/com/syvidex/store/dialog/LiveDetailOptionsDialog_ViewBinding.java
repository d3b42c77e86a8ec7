/*
 * Attaches debounced click listeners to the share and report views of LiveDetailOptionsDialog's
 * layout, routing them to onShareClick and onReportClick. No view fields are set on the dialog, so
 * unbind only clears the two listeners, and a second call throws.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LiveDetailOptionsDialog_ViewBinding implements Unbinder {
  private LiveDetailOptionsDialog target;

  /**
   * Kept only so unbind can remove the listener; the dialog has no field for this view.
   */
  private View llShareView;

  private View llReportView;

  public LiveDetailOptionsDialog_ViewBinding(LiveDetailOptionsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the method it was for, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onShareClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onReportClick'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;


    llShareView.setOnClickListener(null);
    llShareView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
  }
}
