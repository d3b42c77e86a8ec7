/*
 * Connects a VersionDialog to its layout. The constructor fills the dialog's title, version,
 * notes, button and progress bar fields by id, and routes debounced taps on the enter button to
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  private View viewBtnEnter;

  public VersionDialog_ViewBinding(VersionDialog target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    target.textUpdataInfo = Utils.findRequiredViewAsType(source, R.id.text_updataInfo, "field 'textUpdataInfo'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    // The enter view must be a RoundTextView, because the dialog calls setTvText on it; any other
    // type fails the cast check.
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", RoundTextView.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VersionDialog target = this.target;
    // target is nulled before the fields are cleared, so a second call throws instead of touching
    // a released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textVersion = null;
    target.textUpdataInfo = null;
    target.btnEnter = null;
    target.progressBar = null;

    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
