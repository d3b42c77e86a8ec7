/*
 * Connects PersonalInfoProfessionDialog's onCancelClick and onSureClick to the views mIvCancel and
 * mTvSure when ButterKnife.bind runs on the dialog. No fields are assigned, and both taps go
 * through a debouncing listener that drops rapid repeats. unbind removes both listeners and throws
 * if it is called twice.
 */
package com.syvidex.store.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class PersonalInfoProfessionDialog_ViewBinding implements Unbinder {
  private PersonalInfoProfessionDialog target;

  private View tvCancelView;
  private View tvSureView;

  public PersonalInfoProfessionDialog_ViewBinding(PersonalInfoProfessionDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names the
    // method.
    view = Utils.findRequiredView(source, R.id.mIvCancel, "method 'onCancelClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();

      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSure, "method 'onSureClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();

      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoProfessionDialog target = this.target;
    // target is null after the first unbind, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are detached so the views stop referencing the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
