/*
 * Links LiveCloseDialog's view fields and click handlers to the inflated layout. The constructor
 * looks up each required view by id, stores it in the dialog's fields and attaches debounced click
 * listeners that call onDoneClick, onQuitClick and onCloseClick. unbind reverses this by clearing
 * the fields and listeners, and it may run only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class LiveCloseDialog_ViewBinding implements Unbinder {
  private LiveCloseDialog target;

  private View tvDoneView;

  private View tvQuitView;

  /**
   * The close image has no dialog field, so this is its only reference, kept so unbind can detach
   * its listener.
   */
  private View ivCloseView;

  public LiveCloseDialog_ViewBinding(LiveCloseDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain these ids.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    View view;
    // The done view is looked up once and serves both as the mTvDone field, cast to RoundTextView,
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDoneClick'");
    target.mTvDone = Utils.castView(view, R.id.tv_done, "field 'mTvDone'", RoundTextView.class);
    tvDoneView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls onDoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit' and method 'onQuitClick'");
    target.mTvQuit = Utils.castView(view, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveCloseDialog target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvDesc = null;
    target.mTvDone = null;
    target.mTvQuit = null;

    // Listeners are removed so the views no longer hold a reference to the dialog.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
