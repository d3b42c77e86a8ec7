/*
 * Connects BottomSelectDividerDialog's fields to views in its inflated layout by id and clears
 * them again on unbind. Each lookup fails with the quoted field name when a view is missing or has
 * the wrong type.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class BottomSelectDividerDialog_ViewBinding implements Unbinder {
  private BottomSelectDividerDialog target;

  public BottomSelectDividerDialog_ViewBinding(BottomSelectDividerDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BottomSelectDividerDialog target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLine = null;
    target.mRvItems = null;
  }
}
