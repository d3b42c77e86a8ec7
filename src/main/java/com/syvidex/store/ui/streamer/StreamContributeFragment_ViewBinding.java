/*
 * Binds the contribute fragment's RecyclerView and loading layout from the inflated view, and
 * clears both in unbind.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamContributeFragment_ViewBinding implements Unbinder {
  private StreamContributeFragment target;

  public StreamContributeFragment_ViewBinding(StreamContributeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StreamContributeFragment target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlLoading = null;
  }
}
