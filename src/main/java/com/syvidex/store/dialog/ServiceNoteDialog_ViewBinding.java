/*
 * Binds ServiceNoteDialog's RecyclerView field and its close handler to the inflated layout, and
 * clears both in unbind(), which may run only once.
 */
package com.syvidex.store.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ServiceNoteDialog_ViewBinding implements Unbinder {
  private ServiceNoteDialog target;

  /**
   * Kept so unbind() can detach the close view's listener.
   */
  private View view7f0901e4;

  public ServiceNoteDialog_ViewBinding(final ServiceNoteDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onConfirmClick'");
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceNoteDialog target = this.target;
    // Guards against a second unbind() on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
  }
}
