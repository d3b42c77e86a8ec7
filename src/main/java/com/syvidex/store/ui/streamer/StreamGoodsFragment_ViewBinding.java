/*
 * Binds the goods fragment's RecyclerView from the inflated view and clears it again in unbind.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamGoodsFragment_ViewBinding implements Unbinder {
  private StreamGoodsFragment target;

  public StreamGoodsFragment_ViewBinding(StreamGoodsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StreamGoodsFragment target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
