/*
 * Connects LiveDetailFinishActivity's fields to their views and the back text's click to
 * onBackClick. The one-argument constructor searches the activity's decor view. Each lookup throws
 * if a view is missing or, for the typed lookups, of another type. unbind clears every field and
 * the click listener, and throws if called a second time.
 */
package com.syvidex.store.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class LiveDetailFinishActivity_ViewBinding implements Unbinder {
  private LiveDetailFinishActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvBackView;

  public LiveDetailFinishActivity_ViewBinding(LiveDetailFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailFinishActivity_ViewBinding(final LiveDetailFinishActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvShellNum = Utils.findRequiredViewAsType(source, R.id.tv_shell_num, "field 'mTvShellNum'", TextView.class);
    target.mLlValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'mLlValue'", LinearLayout.class);
    target.mLlNewFans = Utils.findRequiredViewAsType(source, R.id.ll_new_fans, "field 'mLlNewFans'", LinearLayout.class);
    // The divider is looked up as a plain View, so no type check is done.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvNewFans = Utils.findRequiredViewAsType(source, R.id.tv_new_fans, "field 'mTvNewFans'", TextView.class);
    target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'mTvPersonNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    // The description names the bound method for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    tvBackView = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession, so onBackClick
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailFinishActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvShellNum = null;
    target.mLlValue = null;
    target.mLlNewFans = null;
    target.mViewDivider = null;
    target.mTvNewFans = null;
    target.mTvPersonNum = null;
    target.mTvLikeNum = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // callback.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
