/*
 * Attaches a debounced click listener to HighLivePreviewActivity's done button that calls
 * onDoneClick; no view fields are assigned. unbind may run once and removes that listener.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class HighLivePreviewActivity_ViewBinding implements Unbinder {
  private HighLivePreviewActivity target;

  private View view7f09060d;

  public HighLivePreviewActivity_ViewBinding(HighLivePreviewActivity target) {
    // Looks up the done button from the window's decor view, so it must be in the content view
    // that is already set.
    this(target, target.getWindow().getDecorView());
  }

  public HighLivePreviewActivity_ViewBinding(final HighLivePreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClick'");
    view7f09060d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    HighLivePreviewActivity target = this.target;
    // A repeated unbind throws instead of touching the button that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09060d.setOnClickListener(null);
    view7f09060d = null;
  }
}
