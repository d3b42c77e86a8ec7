/*
 * Connects HighLiveCropActivity's parent frame and crop view to its fields. It also attaches
 * debounced click listeners that send the rotate, cancel, reset and finish buttons to their
 * handler methods. Each button view is kept in a field so that unbind, which may run only once,
 * can remove its listener; the two view fields are nulled as well.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.yalantis.ucrop.view.GestureCropImageView;

public class HighLiveCropActivity_ViewBinding implements Unbinder {
  private HighLiveCropActivity target;

  /**
   * The four held views below are the rotate, cancel, reset and finish buttons, in that order,
   * kept only for unbind.
   */
  private View view7f09024a;

  private View view7f0905db;

  private View view7f0906de;

  private View view7f090625;

  public HighLiveCropActivity_ViewBinding(HighLiveCropActivity target) {
    // Uses the decor view, so every id must exist somewhere in the activity's window once its
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  public HighLiveCropActivity_ViewBinding(final HighLiveCropActivity target, View source) {
    this.target = target;

    View view;
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", FrameLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", GestureCropImageView.class);
    // Only the listener is wired here; the rotate button is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_rotate, "method 'onRotateClick'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view7f0905db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onResetClick'");
    view7f0906de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'");
    view7f090625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind() {
    HighLiveCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlParent = null;
    // Nulls whatever crop view mIv currently holds, including one that reset has swapped in.
    target.mIv = null;

    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f0905db.setOnClickListener(null);
    view7f0905db = null;
    view7f0906de.setOnClickListener(null);
    view7f0906de = null;
    view7f090625.setOnClickListener(null);
    view7f090625 = null;
  }
}
