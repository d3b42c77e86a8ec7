/*
 * Connects DiscoveryShareDialog to its inflated view. The constructor looks up the three annotated
 * fields and the five clickable views by id, assigns the fields on the target and attaches
 * listeners that forward each tap to the matching dialog method. unbind reverses all of it,
 * releasing the view references and the listeners together. Every lookup is a required one, so a
 * layout missing any of these ids fails at construction rather than at the first tap.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class DiscoveryShareDialog_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null from construction until unbind.
   */
  private DiscoveryShareDialog target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View llToView;
  private View llWechatView;
  private View llTimelineView;
  private View llSecretView;
  private View tvCancelView;

  public DiscoveryShareDialog_ViewBinding(DiscoveryShareDialog target, View source) {
    this.target = target;

    target.mLLVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLLVip'", LinearLayout.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_to, "method 'onToClick'");
    llToView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the
    // activity or start a share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timeline, "method 'onTimelineClick'");
    llTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secret, "method 'onSecretClick'");
    llSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecretClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryShareDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLVip = null;
    target.mTvVipPrice = null;
    target.mLlBottom = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold on to
    // the dialog.
    llToView.setOnClickListener(null);
    llToView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llTimelineView.setOnClickListener(null);
    llTimelineView = null;
    llSecretView.setOnClickListener(null);
    llSecretView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
