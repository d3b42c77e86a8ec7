/*
 * Connects a TipDialog to its inflated layout. The constructor looks up the title, the two buttons
 * and the divider by id and stores them in the dialog's fields. It also attaches debouncing click
 * listeners that call the dialog's button handlers. unbind reverses all of this, and only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View viewBtnLeft;
  private View viewBtnRight;

  public TipDialog_ViewBinding(TipDialog target, View source) {
    this.target = target;

    // The findRequired helpers fail with the quoted description if the layout lacks the id or the
    // view has the wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onTvLeftClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
    // Kept so unbind can detach the listener after the target's fields are cleared.
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onTvRightClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightClick();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    TipDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.line = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
