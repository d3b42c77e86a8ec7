/*
 * Binds the activity's views: the constructors look up the three required views under the window
 * or a given root and assign them to the activity's fields, and unbind clears those fields again.
 */
package com.syvidex.store.ui.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.utils.decoration.StickyHeadContainer;
import com.syvidex.store.view.TextDrawable;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.shc, "field 'container'", StickyHeadContainer.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextDrawable.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.container = null;
    target.tvDate = null;
  }
}
