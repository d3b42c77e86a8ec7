/*
 * Wires BottomFollowDialog's annotated view fields and its follow click to an inflated layout, in
 * the form ButterKnife.bind uses. unbind clears those fields again and detaches the click
 * listener.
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

public class BottomFollowDialog_ViewBinding implements Unbinder {
  private BottomFollowDialog target;

  private View llFollowView;

  public BottomFollowDialog_ViewBinding(final BottomFollowDialog target, View source) {
    this.target = target;

    View view;
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // ll_follow is both a bound field and a click target. It is found once, cast to LinearLayout
    // for the field, and kept in llFollowView so unbind can remove its listener. The debouncing
    // listener ignores repeated taps in quick succession, which limits duplicate follow requests.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'mLlFollow' and method 'onFollowClick'");
    target.mLlFollow = Utils.castView(view, R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomFollowDialog target = this.target;
    // A second unbind throws. After the first, the dialog's view fields are null and must not be
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mLlFollow = null;
    target.mIvFollow = null;
    target.mTvFollow = null;

    llFollowView.setOnClickListener(null);
    llFollowView = null;
  }
}
