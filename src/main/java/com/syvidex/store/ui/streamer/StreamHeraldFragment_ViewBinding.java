/*
 * Binds both herald tab TextViews and connects their clicks to onIngClick and onOverdueClick. The
 * clicked views are kept in fields so unbind can remove their listeners and clear the fragment's
 * view fields.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamHeraldFragment_ViewBinding implements Unbinder {
  private StreamHeraldFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View ingClickView;
  private View overdueClickView;

  public StreamHeraldFragment_ViewBinding(final StreamHeraldFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_herald_ing, "field 'mTvIng' and method 'onIngClick'");
    target.mTvIng = Utils.castView(view, R.id.tv_herald_ing, "field 'mTvIng'", TextView.class);
    ingClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too close together, so a
    // fast double tap calls onIngClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIngClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_herald_overdue, "field 'mTvOverdue' and method 'onOverdueClick'");
    target.mTvOverdue = Utils.castView(view, R.id.tv_herald_overdue, "field 'mTvOverdue'", TextView.class);
    overdueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverdueClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamHeraldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIng = null;
    target.mTvOverdue = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // classes after unbinding.
    ingClickView.setOnClickListener(null);
    ingClickView = null;
    overdueClickView.setOnClickListener(null);
    overdueClickView = null;
  }
}
