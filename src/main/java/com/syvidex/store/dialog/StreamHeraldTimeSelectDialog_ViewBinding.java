/*
 * Binds the day, hour and minute DiscreteScrollViews to StreamHeraldTimeSelectDialog and sends
 * debounced taps on tv_done to onDoneClick. unbind nulls the three wheel fields and removes the
 * tv_done listener. unbind may run only once, since target is cleared on the first call.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class StreamHeraldTimeSelectDialog_ViewBinding implements Unbinder {

  private StreamHeraldTimeSelectDialog target;

  /**
   * tv_done has no field on the dialog, so this reference is what lets unbind reach it.
   */
  private View doneClickView;

  public StreamHeraldTimeSelectDialog_ViewBinding(StreamHeraldTimeSelectDialog target,
                                                  View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, naming the field in the message. So a
    // layout missing any wheel fails at bind time.
    target.mScrollDay = Utils.findRequiredViewAsType(source, R.id.scroll_day, "field 'mScrollDay'", DiscreteScrollView.class);
    target.mScrollHour = Utils.findRequiredViewAsType(source, R.id.scroll_hour, "field 'mScrollHour'", DiscreteScrollView.class);
    target.mScrollMinute = Utils.findRequiredViewAsType(source, R.id.scroll_minute, "field 'mScrollMinute'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClick'");
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamHeraldTimeSelectDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollDay = null;
    target.mScrollHour = null;
    target.mScrollMinute = null;

    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
