/*
 * Wires HomeFollowLiveDialog's three view fields and its enter and close handlers to a layout, and
 * reverses that in unbind. Every lookup is required, so a layout missing any of these ids fails
 * when the binding is created.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.LiveStateView;

public class HomeFollowLiveDialog_ViewBinding implements Unbinder {
  private HomeFollowLiveDialog target;

  /**
   * The tv_enter view, kept so unbind can clear its click listener.
   */
  private View view2131297815;

  /**
   * The iv_close view, kept for the same reason.
   */
  private View view2131296740;

  public HomeFollowLiveDialog_ViewBinding(final HomeFollowLiveDialog target, View source) {
    this.target = target;

    View view;
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", ETextView.class);
    target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.view_live_state, "field 'mLiveStateView'", LiveStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onEnterClick'");
    view2131297815 = view;
    // Debouncing stops a rapid second tap from calling onEnterClick again before the first tap has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFollowLiveDialog target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mLiveStateView = null;

    // The listeners are removed so the views no longer call into the released dialog.
    view2131297815.setOnClickListener(null);
    view2131297815 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
