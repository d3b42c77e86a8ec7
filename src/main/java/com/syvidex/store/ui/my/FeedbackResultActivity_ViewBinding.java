/*
 * Attaches FeedbackResultActivity.onAssignClick to the tv_assign view and detaches it on unbind.
 * findRequiredView throws when the id is absent from the layout.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  /**
   * Kept so unbind can remove the listener, which otherwise holds a reference to the activity.
   */
  private View tvAssignView;

  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_assign, "method 'onAssignClick'");
    tvAssignView = view;
    // The debouncing listener drops any further clicks until a re-enable posted to the main thread
    // has run, so a double tap does not open the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAssignView.setOnClickListener(null);
    tvAssignView = null;
  }
}
