/*
 * Connects NickNameActivity's mEtName and mIvClear fields to their views and forwards each text
 * change in et_nick_name to onTextChange. It also sends clicks on iv_clear to onClearClick. unbind
 * undoes all of this: it nulls the fields, removes the exact watcher instance it added and clears
 * the click listener. A second call to unbind throws.
 */
package com.syvidex.store.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  private View view7f090114;

  /**
   * Held so that unbind can remove this same watcher instance, since removal needs the object that
   * was added.
   */
  private TextWatcher view7f090114TextWatcher;

  private View view7f0901e3;

  public NickNameActivity_ViewBinding(NickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_nick_name, "field 'mEtName' and method 'onTextChange'");
    target.mEtName = Utils.castView(view, R.id.et_nick_name, "field 'mEtName'", EditText.class);
    view7f090114 = view;
    view7f090114TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        target.onTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090114TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClearClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mEtName = null;
    target.mIvClear = null;

    ((TextView) view7f090114).removeTextChangedListener(view7f090114TextWatcher);
    view7f090114TextWatcher = null;
    view7f090114 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
  }
}
