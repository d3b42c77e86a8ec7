/*
 * Binds the activity's six header views and four click targets from the layout and detaches them
 * again in unbind. Each click target is kept in a field so unbind can clear its listener. Clicks
 * go through DebouncingOnClickListener, which suppresses rapid repeat taps, and each one calls the
 * matching handler on the activity.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamBeforeActivity_ViewBinding implements Unbinder {
  private StreamBeforeActivity target;

  private View view7f0900a8;

  private View view7f0902a8;

  private View view7f0902a6;

  private View view7f0902a7;

  @UiThread
  public StreamBeforeActivity_ViewBinding(StreamBeforeActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreamBeforeActivity_ViewBinding(final StreamBeforeActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each click target before it is copied into its own field.
    View view;
    target.mTvStreamOpen = Utils.findRequiredViewAsType(source, R.id.tv_stream_open, "field 'mTvStreamOpen'", TextView.class);
    target.mIndicatorStreamOpen = Utils.findRequiredView(source, R.id.indicator_stream_open, "field 'mIndicatorStreamOpen'");
    target.mTvStreamHerald = Utils.findRequiredViewAsType(source, R.id.tv_stream_herald, "field 'mTvStreamHerald'", TextView.class);
    target.mIndicatorStreamHerald = Utils.findRequiredView(source, R.id.indicator_stream_herald, "field 'mIndicatorStreamHerald'");
    target.mTvStreamHigh = Utils.findRequiredViewAsType(source, R.id.tv_stream_high, "field 'mTvStreamHigh'", TextView.class);
    target.mIndicatorStreamHigh = Utils.findRequiredView(source, R.id.indicator_stream_high, "field 'mIndicatorStreamHigh'");
    // Each click target is looked up as a required view, stored, and given a listener that calls
    // the named handler method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stream_open, "method 'onOpenClick'");
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stream_herald, "method 'onHeraldClick'");
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeraldClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stream_high, "method 'onHighClick'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamBeforeActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStreamOpen = null;
    target.mIndicatorStreamOpen = null;
    target.mTvStreamHerald = null;
    target.mIndicatorStreamHerald = null;
    target.mTvStreamHigh = null;
    target.mIndicatorStreamHigh = null;

    // Clearing the listeners drops the references from the views back to the activity, and each
    // field is then nulled.
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
  }
}
