/*
 * Binds the view with id iv into PhotoDetailActivity.mIvDetail, and clears that field on unbind.
 * The one-argument constructor looks the view up under the activity window's decor view.
 */
package com.syvidex.store.ui.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    this.target = target;

    // This throws if the layout has no view with id iv or if that view is not an ImageView.
    target.mIvDetail = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDetail = null;
  }
}
