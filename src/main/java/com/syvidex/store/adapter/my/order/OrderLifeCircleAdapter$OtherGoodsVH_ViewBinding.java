/*
 * Connects the views of one order row to the fields of OrderLifeCircleAdapter.OtherGoodsVH and
 * disconnects them again. The constructor looks up each required view by id in the inflated row
 * and assigns it to the holder; Utils.findRequiredViewAsType fails if a view is absent or of
 * another type. unbind clears every field and the stored target, so it can succeed only once per
 * binding.
 */
package com.syvidex.store.adapter.my.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;

public class OrderLifeCircleAdapter$OtherGoodsVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null so that a second call can be
   * detected.
   */
  private OrderLifeCircleAdapter.OtherGoodsVH target;

  @UiThread
  public OrderLifeCircleAdapter$OtherGoodsVH_ViewBinding(OrderLifeCircleAdapter.OtherGoodsVH target,
      View source) {
    this.target = target;

    target.rootlyout = Utils.findRequiredViewAsType(source, R.id.rootlyout, "field 'rootlyout'", LinearLayout.class);
    target.textShop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'textShop'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.textmMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textmMoney'", TypefaceTextView.class);
    target.btnRed = Utils.findRequiredViewAsType(source, R.id.btn_red, "field 'btnRed'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderLifeCircleAdapter.OtherGoodsVH target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootlyout = null;
    target.textShop = null;
    target.textStatus = null;
    target.textNum = null;
    target.textmMoney = null;
    target.btnRed = null;
    target.recyclerView = null;
    target.layoutShop = null;
  }
}
