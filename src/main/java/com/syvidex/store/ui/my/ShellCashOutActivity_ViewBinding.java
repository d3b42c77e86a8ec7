/*
 * Wires ShellCashOutActivity's views into its fields and connects the cash-out-all and submit
 * views to onViewClicked. The two clickable views are also kept in fields of this binding, so
 * unbind can remove their listeners after the activity's fields are cleared. unbind nulls every
 * field it set and may run only once.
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

/**
 * Describe:红包提现页面
 */
public class ShellCashOutActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private ShellCashOutActivity target;

  private View tvCashOutAllView;

  private View tvSubmitView;

  public ShellCashOutActivity_ViewBinding(ShellCashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShellCashOutActivity_ViewBinding(final ShellCashOutActivity target, View source) {
    this.target = target;

    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_money, "field 'tvTitleMoney'", TextView.class);
    target.tvTitleMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_money_unit, "field 'tvTitleMoneyUnit'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // line is bound as a plain View, so no type cast is checked for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    View view;
    // Each required lookup throws if its id is missing from the given view tree, so the layout
    // must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_cash_out_all, "field 'tvCashOutAll' and method 'onViewClicked'");
    target.tvCashOutAll = Utils.castView(view, R.id.tv_cash_out_all, "field 'tvCashOutAll'", TextView.class);
    tvCashOutAllView = view;
    // The debouncing listener ignores a second click that comes in quick succession, so a fast
    // double tap reaches onViewClicked only once.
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
    ShellCashOutActivity target = this.target;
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

    // Listeners are detached so these views no longer call onViewClicked on the released activity.
    tvCashOutAllView.setOnClickListener(null);
    tvCashOutAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
