/*
 * Binds LiveDetailActivity2's pager field to R.id.view_pager, found in the activity's decor view
 * by the one-argument constructor. findRequiredViewAsType throws if the view is missing or of
 * another type.
 */
package com.syvidex.store.ui.live;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LiveDetailActivity2_ViewBinding implements Unbinder {
  private LiveDetailActivity2 target;

  public LiveDetailActivity2_ViewBinding(LiveDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailActivity2_ViewBinding(LiveDetailActivity2 target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    LiveDetailActivity2 target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
