/*
 * Connects the update screen's views to fields on its activity and sends nine clickable views to
 * the activity's handler methods, then undoes both in unbind. The constructor looks up each view
 * by id under the given root, so a missing id or a wrong view type fails during construction
 * rather than later as a null field. Views that carry a click handler are also kept in private
 * fields so unbind can detach their listeners. Unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;
import com.kyleduo.switchbutton.SwitchButton;

public class StreamHeraldUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null here as its already-cleared
   * marker.
   */
  private StreamHeraldUpdateActivity target;

  /**
   * Kept apart from the activity's mIvDelete field so unbind can still reach the view to remove
   * its listener after the activity's fields are nulled.
   */
  private View mIvDeleteView;

  private View mLlLocationView;

  private View mTvPublishView;

  private View mRlCoverView;

  private View mLlSetThemeView;

  private View mLlSetGoodsView;

  private View mLlSetTimeView;

  private View mViewSelectShowLocationView;

  private View mViewSelectFindLocationView;

  public StreamHeraldUpdateActivity_ViewBinding(StreamHeraldUpdateActivity target) {
    // With only the activity given, lookups search its whole window decor view, so every id below
    // must be somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  public StreamHeraldUpdateActivity_ViewBinding(final StreamHeraldUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    // One lookup serves both the field and the click handler: findRequiredView finds the view, and
    // castView then checks it is an ImageView before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onDeleteClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    mIvDeleteView = view;
    // DebouncingOnClickListener filters repeat clicks in quick succession, so a double tap does
    // not call onDeleteClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mSwShowLocation = Utils.findRequiredViewAsType(source, R.id.switch_show_location, "field 'mSwShowLocation'", SwitchButton.class);
    target.mLlFindLocation = Utils.findRequiredViewAsType(source, R.id.ll_find_location, "field 'mLlFindLocation'", LinearLayout.class);
    target.mSwFindLocation = Utils.findRequiredViewAsType(source, R.id.switch_find_location, "field 'mSwFindLocation'", SwitchButton.class);
    target.mViewLineFindLocation = Utils.findRequiredView(source, R.id.view_line_find_location, "field 'mViewLineFindLocation'");
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'mLlLocation' and method 'onAddressClick'");
    target.mLlLocation = Utils.castView(view, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    mLlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mViewLineLocation = Utils.findRequiredView(source, R.id.view_line_location, "field 'mViewLineLocation'");
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onPublishClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", RoundTextView.class);
    mTvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
    // From here on the views have a handler but no activity field, so the private field is the
    // only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.rl_cover, "method 'onCoverClick'");
    mRlCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_theme, "method 'onSetThemeClick'");
    mLlSetThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_goods, "method 'onSetGoodsClick'");
    mLlSetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_time, "method 'onSetTimeClick'");
    mLlSetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetTimeClick();
      }
    });
    // These selector views get the clicks for the location options; the SwitchButtons
    // mSwShowLocation and mSwFindLocation bound above get no listener here.
    view = Utils.findRequiredView(source, R.id.view_select_show_location, "method 'onShowLocationClick'");
    mViewSelectShowLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_find_location, "method 'onFindLocationClick'");
    mViewSelectFindLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindLocationClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamHeraldUpdateActivity target = this.target;
    // Guards against a second unbind; by then the fields below are already null and the listener
    // removal would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call hits the guard.
    this.target = null;

    // After this, activity code that touches these fields gets a NullPointerException, so nothing
    // may use them once unbind has run.
    target.mIvCover = null;
    target.mIvDelete = null;
    target.mEtTitle = null;
    target.mTvTheme = null;
    target.mTvGoods = null;
    target.mTvTime = null;
    target.mSwShowLocation = null;
    target.mLlFindLocation = null;
    target.mSwFindLocation = null;
    target.mViewLineFindLocation = null;
    target.mLlLocation = null;
    target.mTvAddress = null;
    target.mViewLineLocation = null;
    target.mTvPublish = null;

    // Removing each listener stops the views from holding anonymous classes that capture the
    // activity.
    mIvDeleteView.setOnClickListener(null);
    mIvDeleteView = null;
    mLlLocationView.setOnClickListener(null);
    mLlLocationView = null;
    mTvPublishView.setOnClickListener(null);
    mTvPublishView = null;
    mRlCoverView.setOnClickListener(null);
    mRlCoverView = null;
    mLlSetThemeView.setOnClickListener(null);
    mLlSetThemeView = null;
    mLlSetGoodsView.setOnClickListener(null);
    mLlSetGoodsView = null;
    mLlSetTimeView.setOnClickListener(null);
    mLlSetTimeView = null;
    mViewSelectShowLocationView.setOnClickListener(null);
    mViewSelectShowLocationView = null;
    mViewSelectFindLocationView.setOnClickListener(null);
    mViewSelectFindLocationView = null;
  }
}
