/*
 * Binds tv_desc to StreamGoodsRelativeDialog.mTvDesc and sends debounced taps on tv_done to
 * onDoneClick. unbind nulls the field, detaches the listener, and throws if it is called a second
 * time.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

public class StreamGoodsRelativeDialog_ViewBinding implements Unbinder {

  private StreamGoodsRelativeDialog target;

  /**
   * Kept because tv_done has no field on the dialog, and unbind still needs it to remove the
   * listener.
   */
  private View doneClickView;

  public StreamGoodsRelativeDialog_ViewBinding(StreamGoodsRelativeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", ETextView.class);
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
    StreamGoodsRelativeDialog target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;

    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
