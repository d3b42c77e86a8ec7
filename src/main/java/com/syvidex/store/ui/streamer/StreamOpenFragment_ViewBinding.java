/*
 * Binds StreamOpenFragment's layout to its view fields and sends clicks on nine views to the
 * fragment's handler methods. unbind undoes the binding. The constructor runs on the UI thread
 * against the fragment's inflated root view and sets every field and listener before returning.
 * unbind clears those fields and listeners, and a second unbind call throws. Each view that
 * carries a click listener is also kept in a private field here, including views the fragment has
 * no field for, so unbind can detach the listener later.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.kyleduo.switchbutton.SwitchButton;

public class StreamOpenFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StreamOpenFragment target;

  /**
   * Each of these holds a view with a click listener. Several of them, such as the cover or theme
   * rows, are never stored on the fragment, so this is the only reference unbind has for clearing
   * their listeners.
   */
  private View ivDeleteView;

  private View llLocationView;

  private View rlCoverView;

  private View llSetThemeView;

  private View llSetGoodsView;

  private View viewSelectShowLocationView;

  private View viewSelectFindLocationView;

  private View tvNextView;

  private View llAgreementView;

  @UiThread
  public StreamOpenFragment_ViewBinding(final StreamOpenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not in the layout or the view has another type.
    // The quoted text names the field in that error message.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    // Views that are both a field and a click source are looked up once, then cast. The same
    // instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onDeleteClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener drops repeated taps that arrive before its reset, so a quick double
    // tap does not delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mSwShowLocation = Utils.findRequiredViewAsType(source, R.id.switch_show_location, "field 'mSwShowLocation'", SwitchButton.class);
    target.mLlFindLocation = Utils.findRequiredViewAsType(source, R.id.ll_find_location, "field 'mLlFindLocation'", LinearLayout.class);
    target.mSwFindLocation = Utils.findRequiredViewAsType(source, R.id.switch_find_location, "field 'mSwFindLocation'", SwitchButton.class);
    // The divider is only shown or hidden, so it stays a plain View with no cast.
    target.mViewLineFindLocation = Utils.findRequiredView(source, R.id.view_line_find_location, "field 'mViewLineFindLocation'");
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'mLlLocation' and method 'onAddressClick'");
    target.mLlLocation = Utils.castView(view, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mViewLineLocation = Utils.findRequiredView(source, R.id.view_line_location, "field 'mViewLineLocation'");
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    // The cover container has a click handler but no fragment field. It is found without a type
    // check.
    view = Utils.findRequiredView(source, R.id.rl_cover, "method 'onCoverClick'");
    rlCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_theme, "method 'onThemeClick'");
    llSetThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_goods, "method 'onGoodsClick'");
    llSetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_show_location, "method 'onShowLocationClick'");
    viewSelectShowLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_find_location, "method 'onFindLocationClick'");
    viewSelectFindLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onAgreementClick'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamOpenFragment target = this.target;
    // Unbinding twice is an error, not a no-op. Clearing target first makes any later call fail at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.mIvCover = null;
    target.mIvDelete = null;
    target.mEtTitle = null;
    target.mTvTheme = null;
    target.mTvGoods = null;
    target.mSwShowLocation = null;
    target.mLlFindLocation = null;
    target.mSwFindLocation = null;
    target.mViewLineFindLocation = null;
    target.mLlLocation = null;
    target.mTvAddress = null;
    target.mViewLineLocation = null;
    target.mTvAgreement = null;

    // Each listener is an anonymous class that captures the fragment. Detaching it here lets the
    // fragment be released even if the view outlives it.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    rlCoverView.setOnClickListener(null);
    rlCoverView = null;
    llSetThemeView.setOnClickListener(null);
    llSetThemeView = null;
    llSetGoodsView.setOnClickListener(null);
    llSetGoodsView = null;
    viewSelectShowLocationView.setOnClickListener(null);
    viewSelectShowLocationView = null;
    viewSelectFindLocationView.setOnClickListener(null);
    viewSelectFindLocationView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
