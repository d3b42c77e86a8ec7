/*
 * Wires CertificationResultActivity's six view fields and its confirm click for ButterKnife. The
 * constructor looks up each required view under the root and attaches a debounced click listener
 * to the confirm button; unbind clears the fields and removes that listener, throwing
 * IllegalStateException if called a second time.
 */
package com.syvidex.store.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CertificationResultActivity_ViewBinding implements Unbinder {
  private CertificationResultActivity target;

  private View tvConfirmView;

  public CertificationResultActivity_ViewBinding(CertificationResultActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationResultActivity_ViewBinding(final CertificationResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The confirm view is both a field and a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirmClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    // Debouncing drops rapid repeat taps, so one tap runs onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationResultActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mTvResult = null;
    target.mTvTip = null;
    target.mTvConfirm = null;

    // The listener is removed so a later tap cannot reach the unbound activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
