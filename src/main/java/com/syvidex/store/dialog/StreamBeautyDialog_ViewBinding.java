/*
 * Connects StreamBeautyDialog to its inflated layout in the form ButterKnife's binding uses. The
 * constructor looks up each required view, assigns it to the dialog's fields and attaches
 * debouncing click listeners that call onStartClick or onOptionsClick. The clickable views are
 * also kept in this object's own fields so unbind can detach their listeners. The five tab labels
 * are looked up twice, once as click targets and once as elements of mTvOptions.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.warkiz.tickseekbar.TickSeekBar;

public class StreamBeautyDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private StreamBeautyDialog target;

  private View flStartView;

  private View tvBeautyView;

  private View tvFilterView;

  private View tvMotionView;

  private View tvBackgroundView;

  private View tvGreenView;

  public StreamBeautyDialog_ViewBinding(StreamBeautyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, with a message naming the field and method it
    // serves.
    view = Utils.findRequiredView(source, R.id.fl_start, "field 'mFlStart' and method 'onStartClick'");
    target.mFlStart = Utils.castView(view, R.id.fl_start, "field 'mFlStart'", FrameLayout.class);
    flStartView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks; onStartClick adds its own
    // 1000 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.mLlRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'mLlRange'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", TickSeekBar.class);
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
    target.mSpaceBackGround = Utils.findRequiredViewAsType(source, R.id.space_background, "field 'mSpaceBackGround'", Space.class);
    view = Utils.findRequiredView(source, R.id.tv_beauty, "method 'onOptionsClick'");
    tvBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onOptionsClick can match it by identity against mTvOptions.
        target.onOptionsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onOptionsClick'");
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_motion, "method 'onOptionsClick'");
    tvMotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_background, "method 'onOptionsClick'");
    tvBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_green, "method 'onOptionsClick'");
    tvGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionsClick(p0);
      }
    });
    // Array order follows the listed ids, beauty through green, matching the TYPE_ indexes; each
    // lookup is required, so none of the five entries can be null.
    target.mRecyclerViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.rv_beauty, "field 'mRecyclerViews'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRecyclerViews'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_motion, "field 'mRecyclerViews'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_background, "field 'mRecyclerViews'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.rv_green, "field 'mRecyclerViews'", RecyclerView.class));
    target.mTvOptions = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'mTvOptions'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvOptions'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_motion, "field 'mTvOptions'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_background, "field 'mTvOptions'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_green, "field 'mTvOptions'", TextView.class));
  }

  @Override
  public void unbind() {
    StreamBeautyDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlStart = null;
    target.mLlRange = null;
    target.mSeekBar = null;
    target.mTvRange = null;
    target.mSpaceBackGround = null;
    target.mRecyclerViews = null;
    target.mTvOptions = null;

    // Removing the listeners keeps the views from holding on to the dialog after unbind.
    flStartView.setOnClickListener(null);
    flStartView = null;
    tvBeautyView.setOnClickListener(null);
    tvBeautyView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvMotionView.setOnClickListener(null);
    tvMotionView = null;
    tvBackgroundView.setOnClickListener(null);
    tvBackgroundView = null;
    tvGreenView.setOnClickListener(null);
    tvGreenView = null;
  }
}
