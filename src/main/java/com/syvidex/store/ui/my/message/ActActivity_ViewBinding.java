/*
 * Binds the activity's recyclerView field and releases it again. The one-argument constructor
 * searches the window's decor view, the two-argument one searches a given view, and unbind clears
 * the field.
 */
package com.syvidex.store.ui.my.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ActActivity_ViewBinding implements Unbinder {
  private ActActivity target;

  public ActActivity_ViewBinding(ActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActActivity_ViewBinding(ActActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
