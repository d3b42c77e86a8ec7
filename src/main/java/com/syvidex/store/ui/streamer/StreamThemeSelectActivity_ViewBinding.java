/*
 * Binds the theme RecyclerView field of StreamThemeSelectActivity from a root view; unbind clears
 * it and throws if the bindings were already cleared.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamThemeSelectActivity_ViewBinding implements Unbinder {
  private StreamThemeSelectActivity target;

  public StreamThemeSelectActivity_ViewBinding(StreamThemeSelectActivity target) {
    // Uses the window's decor view as the root, so the id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StreamThemeSelectActivity_ViewBinding(StreamThemeSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StreamThemeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
