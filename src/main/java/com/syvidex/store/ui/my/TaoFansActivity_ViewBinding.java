/*
 * Butter Knife binding that finds the R.id.rv view, in the activity's decor view or a given root,
 * and stores it in mRecyclerView. unbind clears that field and the target reference.
 */
package com.syvidex.store.ui.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class TaoFansActivity_ViewBinding implements Unbinder {
  private TaoFansActivity target;

  @UiThread
  public TaoFansActivity_ViewBinding(TaoFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoFansActivity_ViewBinding(TaoFansActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoFansActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
