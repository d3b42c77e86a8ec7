/*
 * Binds LiveShareFragment's ten view fields and five click handlers to views found under the given
 * root, and clears them again on unbind. Each lookup is required and typed. A layout that lacks
 * one of these ids, or holds a view of another type there, fails at bind time with a message
 * naming the field or method. Each clickable view also gets its own field, so unbind can remove
 * its listener.
 */
package com.syvidex.store.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LiveShareFragment_ViewBinding implements Unbinder {
  private LiveShareFragment target;

  private View view7f0901e4;

  private View view7f09034b;

  private View view7f090389;

  private View view7f090375;

  private View view7f09031b;

  /**
   * There is only the two-argument form, so the caller must pass the root view to search.
   */
  public LiveShareFragment_ViewBinding(final LiveShareFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mTvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'mTvSeeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view7f0901e4 = view;
    // Every click listener here is a DebouncingOnClickListener, which filters rapid repeat taps;
    // for example, a double tap on save starts one save task instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onSaveClick'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timeline, "method 'onTimelineClick'");
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link, "method 'onLinkClick'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveShareFragment target = this.target;
    // unbind is one-shot: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, fragment code that runs after unbind must not touch the views.
    target.mIvBg = null;
    target.mRlShare = null;
    target.mIv = null;
    target.mTvCode = null;
    target.mTvLiveTitle = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvFans = null;
    target.mIvQrcode = null;
    target.mTvSeeNum = null;

    // Each listener is removed so the views can no longer call back into the fragment.
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
  }
}
