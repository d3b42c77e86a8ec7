/*
 * Binds HomeActivityDialog's image field and its two click handlers to views in a layout, and
 * removes them again in unbind. The iv view serves as both the mIv field and the onImageClick
 * target, so it is found once and then cast.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class HomeActivityDialog_ViewBinding implements Unbinder {
  private HomeActivityDialog target;

  /**
   * The stored views let unbind detach their listeners after the target is released.
   */
  private View view2131296695;

  private View view2131296740;

  public HomeActivityDialog_ViewBinding(final HomeActivityDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onImageClick'");
    // castView checks that the found view is an ImageView and fails with the field description if
    // it is not.
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivityDialog target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
