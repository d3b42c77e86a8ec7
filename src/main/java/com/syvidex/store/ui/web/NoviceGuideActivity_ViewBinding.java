/*
 * Assigns and clears the empty-state text and list views of NoviceGuideActivity by id, searching
 * the window's decor view when no root is given.
 */
package com.syvidex.store.ui.web;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class NoviceGuideActivity_ViewBinding implements Unbinder {
  private NoviceGuideActivity target;

  public NoviceGuideActivity_ViewBinding(NoviceGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoviceGuideActivity_ViewBinding(NoviceGuideActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoviceGuideActivity target = this.target;
    // Refuses a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEmpty = null;
    target.recyclerView = null;
  }
}
