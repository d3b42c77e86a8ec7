/*
 * Assigns ProgressStateDialog's spinner, image and text fields from the inflated layout when
 * ButterKnife.bind runs, and nulls them in unbind. No click handlers are attached.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ProgressStateDialog_ViewBinding implements Unbinder {
  private ProgressStateDialog target;

  public ProgressStateDialog_ViewBinding(ProgressStateDialog target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has a different type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressStateDialog target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mIv = null;
    target.mTv = null;
  }
}
