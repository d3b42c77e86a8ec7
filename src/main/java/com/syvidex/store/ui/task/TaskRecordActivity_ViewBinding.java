/*
 * Binds the activity's three view fields by id from a source view, which defaults to the window's
 * decor view, and clears them again on unbind. The lookups use required finders, so a missing or
 * wrongly typed view fails at bind time rather than later.
 */
package com.syvidex.store.ui.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.utils.decoration.StickyHeadContainer;
import com.syvidex.store.view.TextDrawable;

public class TaskRecordActivity_ViewBinding implements Unbinder {
  private TaskRecordActivity target;

  public TaskRecordActivity_ViewBinding(TaskRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskRecordActivity_ViewBinding(TaskRecordActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.shc, "field 'container'", StickyHeadContainer.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextDrawable.class);
  }

  @Override
  public void unbind() {
    TaskRecordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.container = null;
    target.tvDate = null;
  }
}
