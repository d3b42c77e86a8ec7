/*
 * Fills the fragment's two view fields from the inflated root view and clears them again in
 * unbind.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamAudienceFragment_ViewBinding implements Unbinder {
  private StreamAudienceFragment target;

  @UiThread
  public StreamAudienceFragment_ViewBinding(StreamAudienceFragment target, View source) {
    this.target = target;

    // A required lookup that fails with an error naming the field if the id is absent or the view
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamAudienceFragment target = this.target;
    // Calling unbind a second time throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlLoading = null;
  }
}
