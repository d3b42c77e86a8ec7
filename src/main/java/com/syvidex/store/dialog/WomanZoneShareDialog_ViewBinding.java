/*
 * Wires three click targets in a WomanZoneShareDialog layout, ll_wechat, ll_timeline and
 * tv_cancel, to the dialog's onWechatClick, onTimelineClick and onCancelClick through debouncing
 * listeners; no view fields are bound. unbind detaches all three listeners, once.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class WomanZoneShareDialog_ViewBinding implements Unbinder {
  private WomanZoneShareDialog target;

  private View viewLlWechat;

  private View viewLlTimeline;

  private View viewTvCancel;

  public WomanZoneShareDialog_ViewBinding(final WomanZoneShareDialog target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because the view itself is not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timeline, "method 'onTimelineClick'");
    viewLlTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no target fields to clear here, so nulling target only marks the binding as
    // released, and a repeat call throws.
    target = null;

    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlTimeline.setOnClickListener(null);
    viewLlTimeline = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
