/*
 * Binds MyLiveActivity's annotated view fields from a root view and connects the five clickable
 * views to its onViewClicked. The constructor must run after the activity's layout is set, because
 * each lookup needs the view to exist. unbind reverses this once: it clears the fields and removes
 * the listeners.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ListenScrollView;
import com.syvidex.store.view.TextDrawable;
import com.syvidex.store.view.TypefaceTextView;

public class MyLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private MyLiveActivity target;

  /**
   * Each of these fields keeps a clickable view, so unbind can remove its listener after the
   * activity's own field has been cleared.
   */
  private View view7f0905de;

  private View view7f0905f0;

  private View view7f09027a;

  private View view7f0906d7;

  private View view7f0905ca;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found by id.
   */
  public MyLiveActivity_ViewBinding(MyLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, throws an exception
   * naming the field instead of leaving a null field. Clickable views are cast into the field,
   * stored locally, and given a listener that forwards the view to onViewClicked.
   */
  public MyLiveActivity_ViewBinding(final MyLiveActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", FrameLayout.class);
    target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tvCurrentMoney'", TypefaceTextView.class);
    target.tvCurrentShell = Utils.findRequiredViewAsType(source, R.id.tv_current_shell, "field 'tvCurrentShell'", TextDrawable.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "field 'tvCashOut' and method 'onViewClicked'");
    target.tvCashOut = Utils.castView(view, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
    view7f0905de = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap cannot, for example, open the cash-out screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDayMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_money, "field 'tvDayMoney'", TextDrawable.class);
    target.tvGrandTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_grand_total_money, "field 'tvGrandTotalMoney'", TextDrawable.class);
    target.tvAddFans = Utils.findRequiredViewAsType(source, R.id.tv_add_fans, "field 'tvAddFans'", TypefaceTextView.class);
    target.tvWatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_watch_number, "field 'tvWatchNumber'", TypefaceTextView.class);
    target.tvTotalWatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_watch_number, "field 'tvTotalWatchNumber'", TypefaceTextView.class);
    target.tvTotalLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_total_live_time, "field 'tvTotalLiveTime'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contribution_more, "field 'tvContributionMore' and method 'onViewClicked'");
    target.tvContributionMore = Utils.castView(view, R.id.tv_contribution_more, "field 'tvContributionMore'", TextDrawable.class);
    view7f0905f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'tvRechargeRecord' and method 'onViewClicked'");
    target.tvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    view7f0906d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_brokerage, "field 'tvBrokerage'", TextView.class);
    target.tvBrokerageIn = Utils.findRequiredViewAsType(source, R.id.tv_brokerage_in, "field 'tvBrokerageIn'", TextView.class);
    target.tvBrokerageOver = Utils.findRequiredViewAsType(source, R.id.tv_brokerage_over, "field 'tvBrokerageOver'", TextView.class);
    // tv_brokerage_title has no field in the activity, so only its view is kept here for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_brokerage_title, "method 'onViewClicked'");
    view7f0905ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because target was set to null on the
   * first call.
   */
  @Override
  public void unbind() {
    MyLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call fails at the check above
    // instead of running on half-cleared state.
    this.target = null;

    target.mRlTitle = null;
    target.tvCurrentMoney = null;
    target.tvCurrentShell = null;
    target.tvCashOut = null;
    target.tvDayMoney = null;
    target.tvGrandTotalMoney = null;
    target.tvAddFans = null;
    target.tvWatchNumber = null;
    target.tvTotalWatchNumber = null;
    target.tvTotalLiveTime = null;
    target.tvContributionMore = null;
    target.rv = null;
    target.ivTop = null;
    target.rlMoney = null;
    target.scrollView = null;
    target.ivTitleLeft = null;
    target.tvTitle = null;
    target.tvRechargeRecord = null;
    target.tvBrokerage = null;
    target.tvBrokerageIn = null;
    target.tvBrokerageOver = null;

    // Removing each listener drops the anonymous listener's hold on the activity.
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
    view7f0905f0.setOnClickListener(null);
    view7f0905f0 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f0906d7.setOnClickListener(null);
    view7f0906d7 = null;
    view7f0905ca.setOnClickListener(null);
    view7f0905ca = null;
  }
}
