/*
 * Binds BottomSelectDialog's list, divider and bottom button views, and routes taps on the bottom
 * button to onTvBottomClick, in ButterKnife's form. unbind clears those fields and detaches that
 * listener. List row clicks are not wired here; they go through the adapter listener set in the
 * dialog.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class BottomSelectDialog_ViewBinding implements Unbinder {
  private BottomSelectDialog target;

  private View tvBottomView;

  public BottomSelectDialog_ViewBinding(final BottomSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", RecyclerView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    // The bottom button is both a field and a click target, so the found view is cast for the
    // field and kept in tvBottomView for unbind.
    view = Utils.findRequiredView(source, R.id.tv, "field 'mTvBottom' and method 'onTvBottomClick'");
    target.mTvBottom = Utils.castView(view, R.id.tv, "field 'mTvBottom'", TextView.class);
    tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBottomClick();
      }
    });
  }

  @Override
  public void unbind() {
    BottomSelectDialog target = this.target;
    // Calling unbind twice throws. The first call nulls the dialog's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItems = null;
    target.mViewDivider = null;
    target.mTvBottom = null;

    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
  }
}
