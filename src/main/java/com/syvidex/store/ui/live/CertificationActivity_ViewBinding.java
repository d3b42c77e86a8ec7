/*
 * Wires CertificationActivity's annotated fields and handlers to views found under a root view for
 * ButterKnife. It assigns each view field, attaches text watchers that forward onTextChanged to
 * the name and card handlers, and attaches click listeners for submit and the two card frames.
 * Every view that got a listener is kept, so unbind can detach exactly those listeners and clear
 * the activity's fields; a second unbind throws IllegalStateException.
 */
package com.syvidex.store.ui.live;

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
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the guard against unbinding twice.
   */
  private CertificationActivity target;

  /**
   * The watcher instances are held so unbind can remove the same objects that were added.
   */
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View etCardView;
  private TextWatcher etCardTextWatcher;
  private View tvSubmitView;
  private View flCardFrontView;
  private View flCardBehindView;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onNameTextChange'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    etNameView = view;
    // Only onTextChanged forwards, passing the full current text; the before and after callbacks
    // are empty.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    // The card field is cast to DividerEditText, so the layout must use that view type for this
    // id.
    view = Utils.findRequiredView(source, R.id.et_card, "field 'mEtCard' and method 'onCardTextChange'");
    target.mEtCard = Utils.castView(view, R.id.et_card, "field 'mEtCard'", DividerEditText.class);
    etCardView = view;
    etCardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCardTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", RoundTextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts at most one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // These image views take no handlers, so they are only looked up and cast.
    target.mIvCardFront = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'mIvCardFront'", ImageView.class);
    target.mIvTipFront = Utils.findRequiredViewAsType(source, R.id.iv_tip_front, "field 'mIvTipFront'", ImageView.class);
    target.mIvCardBehind = Utils.findRequiredViewAsType(source, R.id.iv_card_behind, "field 'mIvCardBehind'", ImageView.class);
    target.mIvTipBehind = Utils.findRequiredViewAsType(source, R.id.iv_tip_behind, "field 'mIvTipBehind'", ImageView.class);
    // The card frames are bound for clicks only and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.fl_card_front, "method 'onCardFrontClick'");
    flCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_card_behind, "method 'onCardBehindClick'");
    flCardBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardBehindClick();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views.
    target.mEtName = null;
    target.mEtCard = null;
    target.mTvSubmit = null;
    target.mIvCardFront = null;
    target.mIvTipFront = null;
    target.mIvCardBehind = null;
    target.mIvTipBehind = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // Watchers are removed before their references are dropped so the text views stop calling into
    // the activity.
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etCardView).removeTextChangedListener(etCardTextWatcher);
    etCardTextWatcher = null;
    etCardView = null;
    // Detaching click listeners keeps the views from invoking handlers on the unbound activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    flCardFrontView.setOnClickListener(null);
    flCardFrontView = null;
    flCardBehindView.setOnClickListener(null);
    flCardBehindView = null;
  }
}
