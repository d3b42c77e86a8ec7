/*
 * Binds LiveRechargeDialog to its layout. The constructor finds the balance text, the list and the
 * agreement text by id and stores them in the dialog's fields. It also attaches debounced click
 * listeners that forward agreement and done taps to the dialog's handlers. unbind reverses this by
 * clearing the fields and detaching both listeners, and it may run only once per binding.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LiveRechargeDialog_ViewBinding implements Unbinder {
  private LiveRechargeDialog target;

  private View tvAgreementView;

  private View tvDoneView;

  public LiveRechargeDialog_ViewBinding(LiveRechargeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onAgreementClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    // The agreement view is both a dialog field and a click target, so one lookup feeds both the
    // cast and the listener.
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClick'");
    // The done view has no field on the dialog, so this reference is the only handle unbind has to
    // detach its listener.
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
    LiveRechargeDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mRecyclerView = null;
    target.mTvAgreement = null;

    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
