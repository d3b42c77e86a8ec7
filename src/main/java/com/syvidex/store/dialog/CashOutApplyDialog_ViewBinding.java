/*
 * Binds CashOutApplyDialog's eight view fields by id and wires tv_finish and tv_back to its
 * onDoneClick. Both button views are kept so their listeners can be removed later. unbind clears
 * every field, detaches both click listeners and drops the target, so calling it a second time
 * throws. Each lookup fails with the quoted description when a required view is missing.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CashOutApplyDialog_ViewBinding implements Unbinder {
  private CashOutApplyDialog target;

  private View tvFinish;

  private View tvBack;

  public CashOutApplyDialog_ViewBinding(final CashOutApplyDialog target, View source) {
    this.target = target;

    // Reused for each button so its reference can be saved before the listener is attached.
    View view;
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
    target.mTvExpect = Utils.findRequiredViewAsType(source, R.id.tv_expect, "field 'mTvExpect'", TextView.class);
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mllFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'mllFail'", LinearLayout.class);
    target.mTvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'mTvFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onDoneClick'");
    tvFinish = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap runs onDoneClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onDoneClick'");
    tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    CashOutApplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTop = null;
    target.mTvTitle = null;
    target.mLlSuccess = null;
    target.mTvExpect = null;
    target.mTvSuccess = null;
    target.mTvTime = null;
    target.mllFail = null;
    target.mTvFail = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the dialog reachable.
    tvFinish.setOnClickListener(null);
    tvFinish = null;
    tvBack.setOnClickListener(null);
    tvBack = null;
  }
}
