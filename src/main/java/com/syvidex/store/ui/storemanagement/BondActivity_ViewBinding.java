/*
 * Connects BondActivity's three status views and btn_post to views found under a root view, and
 * routes clicks on btn_post to btnClicked. unbind clears those fields and the listener.
 */
package com.syvidex.store.ui.storemanagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class BondActivity_ViewBinding implements Unbinder {
  private BondActivity target;

  private View btnPostView;

  public BondActivity_ViewBinding(BondActivity target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public BondActivity_ViewBinding(final BondActivity target, View source) {
    this.target = target;

    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyTip1 = Utils.findRequiredViewAsType(source, R.id.empty_tip1, "field 'emptyTip1'", TextView.class);
    target.emptyTip2 = Utils.findRequiredViewAsType(source, R.id.empty_tip2, "field 'emptyTip2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'btnClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", RoundTextView.class);
    btnPostView = view;
    // A debouncing listener filters rapid repeat clicks before calling btnClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BondActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImg = null;
    target.emptyTip1 = null;
    target.emptyTip2 = null;
    target.btnPost = null;

    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
