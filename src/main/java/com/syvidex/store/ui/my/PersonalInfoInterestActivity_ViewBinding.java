/*
 * Binds the close and finish controls of PersonalInfoInterestActivity to its onCloseClick and
 * onFinishClick handlers through debounced click listeners. Nothing is stored on the activity, so
 * only the two clicked views are kept here for unbind to detach. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public final class PersonalInfoInterestActivity_ViewBinding implements Unbinder {
  private PersonalInfoInterestActivity target;

  private View view7f0901e4;

  private View view7f090625;

  public PersonalInfoInterestActivity_ViewBinding(PersonalInfoInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoInterestActivity_ViewBinding(final PersonalInfoInterestActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, with onCloseClick named in the message.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onCloseClick'");
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFinish, "method 'onFinishClick'");
    view7f090625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoInterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090625.setOnClickListener(null);
    view7f090625 = null;
  }
}
