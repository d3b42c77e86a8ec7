/*
 * Connects the cash-out activity's layout to its fields and click handler. The constructor looks
 * up each view by id; every lookup is required, so a missing view or a view of the wrong type
 * fails right there. The two clickable views both call the activity's onViewClicked through a
 * debouncing listener. unbind clears the activity's fields and detaches both listeners, and it can
 * succeed only once per binding.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class RedPackgeCashOutActivity_ViewBinding implements Unbinder {
  private RedPackgeCashOutActivity target;

  /**
   * Kept so that unbind can remove the listeners from the same view instances that received them.
   */
  private View tvCashOutAllView;
  private View tvSubmitView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups fail.
   */
  public RedPackgeCashOutActivity_ViewBinding(RedPackgeCashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPackgeCashOutActivity_ViewBinding(final RedPackgeCashOutActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what appears in the exception when the id is missing or the view
    // has a different type.
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_money, "field 'tvTitleMoney'", TextView.class);
    target.tvTitleMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_money_unit, "field 'tvTitleMoneyUnit'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_cash_out_all, "field 'tvCashOutAll' and method 'onViewClicked'");
    target.tvCashOutAll = Utils.castView(view, R.id.tv_cash_out_all, "field 'tvCashOutAll'", TextView.class);
    tvCashOutAllView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a rapid double tap doesn't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", RoundTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPackgeCashOutActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleType = null;
    target.tvTitleMoney = null;
    target.tvTitleMoneyUnit = null;
    target.edit = null;
    target.line = null;
    target.tvAllMoney = null;
    target.tvCashOutAll = null;
    target.tvSubmit = null;
    target.tvTip = null;
    target.tvTipContent = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous listener classes.
    tvCashOutAllView.setOnClickListener(null);
    tvCashOutAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
