/*
 * Wires ScreenShotsActivity's title bar, back button and web view from its layout into the
 * activity's fields, and sends back-button taps to onBack through a debouncing listener. The
 * constructor must run after the activity's content view is set, because each lookup fails when a
 * required view is missing. unbind may then run once; it clears every field and removes the
 * listener.
 */
package com.syvidex.store.ui.storemanagement;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ScreenShotsActivity_ViewBinding implements Unbinder {
  private ScreenShotsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View view7f09027a;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * activity layout.
   */
  public ScreenShotsActivity_ViewBinding(ScreenShotsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenShotsActivity_ViewBinding(final ScreenShotsActivity target, View source) {
    this.target = target;

    View view;
    target.titlelyout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titlelyout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onBack'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ScreenShotsActivity target = this.target;
    // A second unbind call fails here instead of working on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlelyout = null;
    target.ivTitleLeft = null;
    target.webView = null;

    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
  }
}
