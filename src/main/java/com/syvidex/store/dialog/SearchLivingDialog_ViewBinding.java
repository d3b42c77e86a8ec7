/*
 * Connects SearchLivingDialog's three view fields and two click handlers to a given view tree, and
 * undoes that in unbind. The constructor throws if a required view is missing or of the wrong
 * type, and unbind may run only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.SquareRoundImageView;

public class SearchLivingDialog_ViewBinding implements Unbinder {
  private SearchLivingDialog target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View btnYesView;
  private View btnNoView;

  @UiThread
  public SearchLivingDialog_ViewBinding(SearchLivingDialog target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SquareRoundImageView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onTvRightClick'");
    btnYesView = view;
    // DebouncingOnClickListener drops further debounced clicks until its re-enable runs on the
    // main thread, so a quick double tap calls onTvRightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onTvLeftClick'");
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLeftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLivingDialog target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvWatchNum = null;
    target.tvTitle = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
