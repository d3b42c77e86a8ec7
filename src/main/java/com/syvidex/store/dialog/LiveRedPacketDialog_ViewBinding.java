/*
 * Wires LiveRedPacketDialog to its layout. Each of the thirteen annotated fields is filled from
 * the source view by id. Two views get debounced click listeners: the time area forwards to
 * onRobClick and the close icon to onCloseClick. The clickable views are kept only so unbind can
 * remove their listeners. unbind clears every field and listener, and it throws if called a second
 * time.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LiveRedPacketDialog_ViewBinding implements Unbinder {
  private LiveRedPacketDialog target;

  private View viewTimeLocationView;

  private View ivCloseView;

  public LiveRedPacketDialog_ViewBinding(LiveRedPacketDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or, for the typed form, if the
    // view is not of the given class. The quoted text names the field in that error.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCountdownMinute = Utils.findRequiredViewAsType(source, R.id.tv_countdown_minute, "field 'mTvCountdownMinute'", TextView.class);
    target.mTvCountdownSecond = Utils.findRequiredViewAsType(source, R.id.tv_countdown_second, "field 'mTvCountdownSecond'", TextView.class);
    target.mIvRob = Utils.findRequiredViewAsType(source, R.id.iv_rob, "field 'mIvRob'", ImageView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content_bg, "field 'mIvContent'", ImageView.class);
    target.mTvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTvNothing'", TextView.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // mViewLine is a plain View, so it needs no cast and uses the untyped lookup.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more, "field 'mLlNoMore'", LinearLayout.class);
    // The time area has no field on the dialog. This lookup exists only to attach the rob tap, and
    // the reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.view_time_location, "method 'onRobClick'");
    viewTimeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRobClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveRedPacketDialog target = this.target;
    // target is cleared first, so a repeated unbind fails here rather than calling
    // setOnClickListener on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvCountdownMinute = null;
    target.mTvCountdownSecond = null;
    target.mIvRob = null;
    target.mIvContent = null;
    target.mTvNothing = null;
    target.mLlResult = null;
    target.mTvSuccess = null;
    target.mTvAmount = null;
    target.mViewLine = null;
    target.mRecyclerView = null;
    target.mLlNoMore = null;

    // Detaching the listeners drops their hold on the dialog, so these views no longer reach it
    // after unbind.
    viewTimeLocationView.setOnClickListener(null);
    viewTimeLocationView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
