/*
 * Connects PersonalInfoDialog's view fields and click methods to the inflated layout, and detaches
 * them again. ButterKnife.bind(this, view) in the dialog's convertView reaches this class by its
 * name. The constructor finds every view by id and assigns the dialog's fields. For the six
 * clickable views it installs DebouncingOnClickListener wrappers that call the matching @OnClick
 * method and drop rapid repeat taps. unbind nulls the fields, removes those listeners and refuses
 * a second call.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class PersonalInfoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private PersonalInfoDialog target;

  /**
   * Views that carry click listeners are kept so unbind can remove the listeners from them.
   */
  private View llFollowView;
  private View llInviteView;
  private View llWechatView;
  private View tvShutUpView;
  private View tvKickOutView;
  private View ivCloseView;

  public PersonalInfoDialog_ViewBinding(PersonalInfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'mTvTags'", TextView.class);
    target.mLlSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'mLlSub'", LinearLayout.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    // ll_follow is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'mLlFollow' and method 'onFollowClick'");
    target.mLlFollow = Utils.castView(view, R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
    llFollowView = view;
    // The wrapper forwards the tap to onFollowClick, which starts the follow or unfollow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();

      }
    });
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
    // ll_invite, ll_wechat, tv_shut_up, tv_kick_out and iv_close are bound only for clicks, with
    // no field on the dialog.
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onInviteClick'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();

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
    view = Utils.findRequiredView(source, R.id.tv_shut_up, "method 'onShutUpClick'");
    tvShutUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShutUpClick();

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kick_out, "method 'onKickOutClick'");
    tvKickOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKickOutClick();

      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();

      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoDialog target = this.target;
    // Throws on a second unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvTags = null;
    target.mLlSub = null;
    target.mTvInvite = null;
    target.mTvWechat = null;
    target.mLlFollow = null;
    target.mIvFollow = null;
    target.mTvFollow = null;
    target.mLlOptions = null;

    // Clearing the listeners stops the views from keeping the dialog reachable after unbind.
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    tvShutUpView.setOnClickListener(null);
    tvShutUpView = null;
    tvKickOutView.setOnClickListener(null);
    tvKickOutView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
