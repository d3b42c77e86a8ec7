/*
 * Finds the required RecyclerView with id rv under the activity's decor view, or under a given
 * root, and stores it in mRecyclerView; unbind nulls the field and throws if it is called a second
 * time.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamAddGoodsActivity_ViewBinding implements Unbinder {
  private StreamAddGoodsActivity target;

  public StreamAddGoodsActivity_ViewBinding(StreamAddGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StreamAddGoodsActivity_ViewBinding(StreamAddGoodsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StreamAddGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
