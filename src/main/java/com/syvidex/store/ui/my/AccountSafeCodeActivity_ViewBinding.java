/*
 * Connects AccountSafeCodeActivity's fields and handlers to views under a source view, and
 * disconnects them again. The one-argument constructor uses the activity's window decor view as
 * the source. The main constructor looks up each required view by id, assigns the activity's view
 * fields, and attaches a TextWatcher and two debouncing click listeners that forward to the
 * activity's methods. unbind clears the target, the fields and the listeners, and may run only
 * once.
 */
package com.syvidex.store.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class AccountSafeCodeActivity_ViewBinding implements Unbinder {
  private AccountSafeCodeActivity target;

  /**
   * The bound views and the watcher are kept so that unbind can detach exactly the listeners
   * attached here.
   */
  private View etCodeView;
  private TextWatcher etCodeWatcher;
  private View tvGetCodeView;
  private View tvNextView;

  public AccountSafeCodeActivity_ViewBinding(AccountSafeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeCodeActivity_ViewBinding(final AccountSafeCodeActivity target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onTextChange'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    etCodeView = view;
    etCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGet' and method 'onGetCodeClick'");
    target.mTvGet = Utils.castView(view, R.id.tv_get_code, "field 'mTvGet'", TextView.class);
    tvGetCodeView = view;
    // A debouncing listener is used, so taps in quick succession do not each start a code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onNextClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", RoundTextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeCodeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mEtCode = null;
    target.mTvGet = null;
    target.mTvNext = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    etCodeWatcher = null;
    etCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
