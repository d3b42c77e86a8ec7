/*
 * Looks up the tab strip and the pager in CouponAllActivity's window, checks each against its
 * expected type, and assigns them to the activity's fields. No listeners are attached, so unbind
 * only nulls the two fields, and it throws if called twice.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponAllActivity_ViewBinding implements Unbinder {
  private CouponAllActivity target;

  public CouponAllActivity_ViewBinding(CouponAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponAllActivity_ViewBinding(CouponAllActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or names a view of a different type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
