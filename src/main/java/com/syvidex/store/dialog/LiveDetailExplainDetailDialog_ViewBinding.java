/*
 * Links the explain-detail card's image, name and price views to LiveDetailExplainDetailDialog's
 * fields and sends debounced clicks on the rl_goods container to onGoodsClick. unbind clears those
 * fields and the listener, and throws if run twice.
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

public class LiveDetailExplainDetailDialog_ViewBinding implements Unbinder {
  private LiveDetailExplainDetailDialog target;

  /**
   * Only reference to the container, kept so unbind can remove its listener.
   */
  private View rlGoodsView;

  public LiveDetailExplainDetailDialog_ViewBinding(LiveDetailExplainDetailDialog target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", ETextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onGoodsClick'");
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveDetailExplainDetailDialog target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvPrice = null;

    // Removing the listener drops the view's reference to the dialog.
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
  }
}
