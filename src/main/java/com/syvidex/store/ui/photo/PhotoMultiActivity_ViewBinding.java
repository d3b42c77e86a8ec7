/*
 * Binds the view with id rv into PhotoMultiActivity.mRecyclerView, and nulls that field again on
 * unbind. The one-argument constructor searches under the activity window's decor view.
 */
package com.syvidex.store.ui.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class PhotoMultiActivity_ViewBinding implements Unbinder {
  private PhotoMultiActivity target;

  public PhotoMultiActivity_ViewBinding(PhotoMultiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoMultiActivity_ViewBinding(PhotoMultiActivity target, View source) {
    this.target = target;

    // This throws when the view with id rv is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoMultiActivity target = this.target;
    // Once target has been nulled by a first unbind, a second call throws instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
