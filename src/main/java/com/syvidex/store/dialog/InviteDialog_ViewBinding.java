/*
 * Connects InviteDialog's annotated fields and handlers to the views of an inflated layout. The
 * constructor looks up each view by id, assigns the fields, and installs a text watcher and three
 * click listeners that call back into the dialog. unbind undoes all of this. The views are kept in
 * fields so unbind can detach the same listeners.
 */
package com.syvidex.store.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  private View etView;
  private TextWatcher etTextWatcher;
  private View doneView;
  private View closeView;
  private View scanView;

  public InviteDialog_ViewBinding(InviteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source and puts
    // the description string in the message; castView likewise fails when the view has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.et, "field 'mEt' and method 'onTextChange'");
    target.mEt = Utils.castView(view, R.id.et, "field 'mEt'", EditText.class);
    etView = view;
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, handing the dialog the text as it stands after each change.
        target.onTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    target.mLlPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'mLlPerson'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDoneClick'");
    target.mTvDone = Utils.castView(view, R.id.tv_done, "field 'mTvDone'", RoundTextView.class);
    doneView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // cleared on the next main-loop pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScanClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick();
      }
    });
  }

  @Override
  public void unbind() {
    InviteDialog target = this.target;
    // Calling unbind twice throws; clearing target first marks this binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views of the released layout.
    target.mEt = null;
    target.mLlPerson = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvDone = null;

    ((TextView) etView).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    etView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
