/*
 * Connects MyRedPackgeActivity's tvDiamond and rv fields to their layout views and sends clicks on
 * tv_cash_out to its onViewClicked method. The constructor looks up each view and fails if one is
 * absent. unbind must then be called exactly once: it nulls those fields and detaches the click
 * listener, and a second call throws.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class MyRedPackgeActivity_ViewBinding implements Unbinder {
  private MyRedPackgeActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on tv_cash_out.
   */
  private View view7f0905de;

  public MyRedPackgeActivity_ViewBinding(MyRedPackgeActivity target) {
    // With no root view given, every lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyRedPackgeActivity_ViewBinding(final MyRedPackgeActivity target, View source) {
    this.target = target;

    View view;
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "method 'onViewClicked'");
    view7f0905de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyRedPackgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamond = null;
    target.rv = null;

    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
  }
}
