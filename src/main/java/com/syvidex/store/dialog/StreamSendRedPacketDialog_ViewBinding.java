/*
 * Connects the dialog's view fields and handlers to views found under the given root. Each
 * required view is looked up by id and cast to its field type. Clickable views get debouncing
 * listeners that call the matching handler, and the amount field gets a TextWatcher forwarding
 * onTextChanged. References to every listened view are kept so unbind can detach those listeners
 * and null the dialog's fields; a second unbind throws.
 */
package com.syvidex.store.dialog;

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

public class StreamSendRedPacketDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private StreamSendRedPacketDialog target;

  /**
   * Kept only so unbind can remove the listeners it installed.
   */
  private View tvRandomView;
  private View tvAverageView;
  private View etAmountView;
  private TextWatcher etAmountTextWatcher;
  private View tvInitAmountView;
  private View tvInitNumView;
  private View ivNowView;
  private View tvNowView;
  private View ivLaterView;
  private View tvLaterView;
  private View tvDoneView;

  public StreamSendRedPacketDialog_ViewBinding(StreamSendRedPacketDialog target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_random, "field 'mTvRandom' and method 'onRandomClick'");
    target.mTvRandom = Utils.castView(view, R.id.tv_random, "field 'mTvRandom'", TextView.class);
    tvRandomView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRandomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_average, "field 'mTvAverage' and method 'onAverageClick'");
    target.mTvAverage = Utils.castView(view, R.id.tv_average, "field 'mTvAverage'", TextView.class);
    tvAverageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAverageClick();
      }
    });
    target.mIvRandom = Utils.findRequiredViewAsType(source, R.id.iv_random, "field 'mIvRandom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'mEtAmount' and method 'onAmountTextChange'");
    target.mEtAmount = Utils.castView(view, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    etAmountView = view;
    // Only onTextChanged forwards, passing the new full text; the before and after callbacks are
    // empty.
    etAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAmountTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_init_amount, "field 'mTvInitAmount' and method 'onInitAmountClick'");
    target.mTvInitAmount = Utils.castView(view, R.id.tv_init_amount, "field 'mTvInitAmount'", TextView.class);
    tvInitAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitAmountClick(p0);
      }
    });
    target.mTvAmountDesc = Utils.findRequiredViewAsType(source, R.id.tv_amount_desc, "field 'mTvAmountDesc'", TextView.class);
    // The count field gets no listener here; its focus handling is set up in the dialog itself.
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_init_num, "field 'mTvInitNum' and method 'onInitNumClick'");
    target.mTvInitNum = Utils.castView(view, R.id.tv_init_num, "field 'mTvInitNum'", TextView.class);
    tvInitNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInitNumClick(p0);
      }
    });
    target.mTvNumDesc = Utils.findRequiredViewAsType(source, R.id.tv_num_desc, "field 'mTvNumDesc'", TextView.class);
    // Both the icon and its label route to onNowClick, so either one toggles the open-time choice.
    view = Utils.findRequiredView(source, R.id.iv_now, "field 'mIvNow' and method 'onNowClick'");
    target.mIvNow = Utils.castView(view, R.id.iv_now, "field 'mIvNow'", ImageView.class);
    ivNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'mTvNow' and method 'onNowClick'");
    target.mTvNow = Utils.castView(view, R.id.tv_now, "field 'mTvNow'", TextView.class);
    tvNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNowClick();
      }
    });
    // Like the now pair, both the later icon and label route to onLaterClick.
    view = Utils.findRequiredView(source, R.id.iv_later, "field 'mIvLater' and method 'onLaterClick'");
    target.mIvLater = Utils.castView(view, R.id.iv_later, "field 'mIvLater'", ImageView.class);
    ivLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_later, "field 'mTvLater' and method 'onLaterClick'");
    target.mTvLater = Utils.castView(view, R.id.tv_later, "field 'mTvLater'", TextView.class);
    tvLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // The done button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClick'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamSendRedPacketDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the view hierarchy.
    target.mTvRandom = null;
    target.mTvAverage = null;
    target.mIvRandom = null;
    target.mEtAmount = null;
    target.mTvInitAmount = null;
    target.mTvAmountDesc = null;
    target.mEtNum = null;
    target.mTvInitNum = null;
    target.mTvNumDesc = null;
    target.mIvNow = null;
    target.mTvNow = null;
    target.mIvLater = null;
    target.mTvLater = null;
    target.mTvAmount = null;

    // Listeners are cleared before the stored references are dropped, since these references are
    // the only way to reach those views here.
    tvRandomView.setOnClickListener(null);
    tvRandomView = null;
    tvAverageView.setOnClickListener(null);
    tvAverageView = null;
    ((TextView) etAmountView).removeTextChangedListener(etAmountTextWatcher);
    etAmountTextWatcher = null;
    etAmountView = null;
    tvInitAmountView.setOnClickListener(null);
    tvInitAmountView = null;
    tvInitNumView.setOnClickListener(null);
    tvInitNumView = null;
    ivNowView.setOnClickListener(null);
    ivNowView = null;
    tvNowView.setOnClickListener(null);
    tvNowView = null;
    ivLaterView.setOnClickListener(null);
    ivLaterView = null;
    tvLaterView.setOnClickListener(null);
    tvLaterView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
