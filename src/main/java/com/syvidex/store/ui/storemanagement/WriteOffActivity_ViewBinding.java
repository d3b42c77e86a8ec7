/*
 * Binds WriteOffActivity's code field and submit button from its layout and forwards debounced
 * taps on the button to onCLicked. unbind, allowed once, nulls both fields and removes the
 * button's listener.
 */
package com.syvidex.store.ui.storemanagement;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  private View view7f09008d;

  public WriteOffActivity_ViewBinding(WriteOffActivity target) {
    // Searches the whole window's decor view for the ids, so this must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onCLicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", RoundTextView.class);
    view7f09008d = view;
    // The debouncing listener lets a burst of taps within the same frame reach onCLicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicked();
      }
    });
  }

  @Override
  public void unbind() {
    WriteOffActivity target = this.target;
    // Calling unbind twice throws rather than failing on fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.btnPost = null;

    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}
