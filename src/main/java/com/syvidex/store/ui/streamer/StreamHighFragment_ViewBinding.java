/*
 * Connects StreamHighFragment's two text fields and three click handlers to views under the
 * fragment's root, and clears them in unbind. There is no one-argument constructor here, so the
 * caller must pass the root view. Each lookup throws if its id is missing, and unbind throws if
 * called a second time.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamHighFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which uses that as its already-cleared marker.
   */
  private StreamHighFragment target;

  private View mTvCopyView;

  private View mTvNextView;

  private View mLlAgreementView;

  public StreamHighFragment_ViewBinding(final StreamHighFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPushUrl = Utils.findRequiredViewAsType(source, R.id.tv_push_url, "field 'mTvPushUrl'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    // The copy, next and agreement views have no fragment field, so these private references are
    // the only way unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
    mTvCopyView = view;
    // Debounced, so repeat taps in quick succession do not run onCopyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClick'");
    mTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onAgreementClick'");
    mLlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamHighFragment target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards initViews or any click code must not use these fields.
    target.mTvPushUrl = null;
    target.mTvAgreement = null;

    mTvCopyView.setOnClickListener(null);
    mTvCopyView = null;
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;
    mLlAgreementView.setOnClickListener(null);
    mLlAgreementView = null;
  }
}
