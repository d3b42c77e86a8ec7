/*
 * Binds FollowActivity's MagicIndicator field to the magic_indicator view, searching the decor
 * view when only the activity is given, and sets the field to null on unbind. The lookup throws if
 * the id is missing or the view is not a MagicIndicator.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
  }
}
