/*
 * Connects LaunchActivity's annotated fields and its skip-button click to views in its layout. The
 * constructor finds each required view by id, casts it and assigns it to the activity's field. It
 * also attaches a click handler that calls onJumpClick. unbind clears those fields and the handler
 * again, and it may be called only once.
 */
package com.syvidex.store.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  /**
   * Kept so unbind can later remove the click listener from the same view.
   */
  private View tvJumpView;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is the wrong type, so a broken
    // layout fails here and not later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mLlImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mLlImage'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onJumpClick'");
    target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    tvJumpView = view;
    // The debouncing listener ignores extra taps that arrive right after one another, so
    // onJumpClick is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpClick();
      }
    });
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mVideoView = null;
    target.mLlImage = null;
    target.mIv = null;
    target.mTvJump = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
