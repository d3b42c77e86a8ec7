/*
 * Wires NormalSelectDialog to its layout. The constructor finds each required view by id, assigns
 * it to the dialog's field, and attaches debounced click listeners to the left, right and done
 * views that call the dialog's handlers. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

public class NormalSelectDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; null after unbind, which is how a second unbind is detected.
   */
  private NormalSelectDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the dialog's fields
   * are already null.
   */
  private View tvLeftView;

  private View tvRightView;

  private View tvDoneView;

  /**
   * Each lookup throws if its id is missing from the layout, with the quoted field or method name
   * in the message, so a layout edit that drops a view fails at bind time.
   */
  public NormalSelectDialog_ViewBinding(final NormalSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", ETextView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onTvLeftClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onTvRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightClick();
      }
    });
    target.mTvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mTvSingle'", ETextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onDoneClick'");
    target.mTvDone = Utils.castView(view, R.id.tv_done, "field 'mTvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Fields are cleared first and listeners removed
   * after, so a click can no longer reach the dialog.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled first while its views are still
    // cleared through the copy.
    NormalSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mLlSelect = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvSingle = null;
    target.mTvDone = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
