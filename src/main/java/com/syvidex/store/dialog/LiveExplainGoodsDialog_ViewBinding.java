/*
 * Connects LiveExplainGoodsDialog's countdown, image, name, price and original-price views to its
 * fields. Debounced clicks on the card container and on the close icon go to onGoodsClick and
 * onCloseClick. unbind clears the five fields and both listeners, and throws when called a second
 * time.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

public class LiveExplainGoodsDialog_ViewBinding implements Unbinder {
  private LiveExplainGoodsDialog target;

  private View rlGoodsView;

  /**
   * The close icon has no dialog field; this reference exists so unbind can detach its listener.
   */
  private View ivCloseView;

  public LiveExplainGoodsDialog_ViewBinding(LiveExplainGoodsDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view type does not match,
    // so the layout must provide all five views.
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", ETextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onGoodsClick'");
    rlGoodsView = view;
    // The debounced listener ignores taps in quick succession, so a double tap does not call
    // onGoodsClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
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
    LiveExplainGoodsDialog target = this.target;
    // A second unbind throws instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountdown = null;
    target.mIv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;

    // Removing the listeners drops the views' references to the dialog.
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
