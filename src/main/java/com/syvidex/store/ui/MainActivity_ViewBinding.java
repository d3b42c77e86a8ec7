/*
 * Attaches the tab layout view with id main_tab_layout to MainActivity's mMainTabLayout field and
 * clears it again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.syvidex.store.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.MainTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mMainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mMainTabLayout'", MainTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTabLayout = null;
  }
}
