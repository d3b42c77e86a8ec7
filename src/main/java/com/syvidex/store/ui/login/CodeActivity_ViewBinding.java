/*
 * Binds CodeActivity's view fields to views in its window and routes taps on the resend and next
 * views to onGetClick and onNextClick. The constructor needs the layout already set, and unbind
 * reverses the binding once, clearing the fields and listeners.
 */
package com.syvidex.store.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;
import com.syvidex.store.view.gridpass.GridPasswordView;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View tvGetView;
  private View tvNextView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window.
   */
  public CodeActivity_ViewBinding(CodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type. A layout mismatch therefore fails at bind time.
    target.mTvPhoneDesc = Utils.findRequiredViewAsType(source, R.id.tv_phone_desc, "field 'mTvPhoneDesc'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", GridPasswordView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onGetClick'");
    target.mTvGet = Utils.castView(view, R.id.tv_get, "field 'mTvGet'", TextView.class);
    tvGetView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onNextClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", RoundTextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    // The indicator views keep their order, so indicator1 to indicator6 become indices 0 to 5,
    // which onTextChanged relies on.
    target.mIndicators = Utils.arrayFilteringNull(
            Utils.findRequiredView(source, R.id.indicator1, "field 'mIndicators'"),
            Utils.findRequiredView(source, R.id.indicator2, "field 'mIndicators'"),
            Utils.findRequiredView(source, R.id.indicator3, "field 'mIndicators'"),
            Utils.findRequiredView(source, R.id.indicator4, "field 'mIndicators'"),
            Utils.findRequiredView(source, R.id.indicator5, "field 'mIndicators'"),
            Utils.findRequiredView(source, R.id.indicator6, "field 'mIndicators'")
    );
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneDesc = null;
    target.mEtCode = null;
    target.mTvGet = null;
    target.mTvNext = null;
    target.mIndicators = null;

    // Removing the click listeners releases the anonymous listeners that reference the activity.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

  }
}
