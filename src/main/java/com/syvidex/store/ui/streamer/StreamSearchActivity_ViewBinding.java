/*
 * Binds StreamSearchActivity's layout views to its fields and sends clicks on the back button and
 * the two tabs to its handlers. unbind clears both. The one-argument constructor binds against the
 * window's decor view. Either constructor must run on the UI thread after the content view is set,
 * and unbind may run only once.
 */
package com.syvidex.store.ui.streamer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.StreamSelectGoodsSettleView;

public class StreamSearchActivity_ViewBinding implements Unbinder {
  private StreamSearchActivity target;

  /**
   * The three click-only views are not fields on the activity. They are kept here so unbind can
   * remove their listeners.
   */
  private View ivBackView;

  private View llGoodsView;

  private View llShopView;

  @UiThread
  public StreamSearchActivity_ViewBinding(StreamSearchActivity target) {
    // The decor view is the window's root, so every id in the activity's content view can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreamSearchActivity_ViewBinding(final StreamSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes this throw at bind time, with the quoted field name
    // in the message.
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEditText'", EditText.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mIndicatorGoods = Utils.findRequiredView(source, R.id.indicator_goods, "field 'mIndicatorGoods'");
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mIndicatorShop = Utils.findRequiredView(source, R.id.indicator_shop, "field 'mIndicatorShop'");
    target.mSettleView = Utils.findRequiredViewAsType(source, R.id.view_settle, "field 'mSettleView'", StreamSelectGoodsSettleView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'onGoodsClick'");
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onShopClick'");
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamSearchActivity target = this.target;
    // Repeated unbind calls throw, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSearch = null;
    target.mEditText = null;
    target.mViewLine = null;
    target.mLlTab = null;
    target.mTvGoods = null;
    target.mIndicatorGoods = null;
    target.mTvShop = null;
    target.mIndicatorShop = null;
    target.mSettleView = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so a view
    // that is still reachable does not keep it alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
  }
}
