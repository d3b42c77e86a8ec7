/*
 * Looks up OrderSelfDetailActivity's views by id inside a source view, assigns them to its fields
 * and attaches debounced click listeners that call its handler methods. The one-argument
 * constructor uses the activity window's decor view as the source. Every view that gets a listener
 * is also kept in a private field here, so unbind can remove the listener after the activity's
 * fields are nulled. unbind may run once; a later call throws IllegalStateException.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ListenScrollView;
import com.syvidex.store.view.TypefaceTextView;

public class OrderSelfDetailActivity_ViewBinding implements Unbinder {
  private OrderSelfDetailActivity target;

  /**
   * These seven fields hold the clickable views only for unbind. Two of them, layout_shop and
   * layout_copy, have no matching field on the activity.
   */
  private View ivTitleLeftView;

  private View layoutLogisticsView;

  private View btnGrayView;

  private View btnRedView;

  private View btnReturnView;

  private View layoutShopView;

  private View layoutCopyView;

  public OrderSelfDetailActivity_ViewBinding(OrderSelfDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class in the typed lookups,
   * throws with the quoted field or method name in the message. The constructor therefore fails
   * before the activity can use a half-bound screen.
   */
  public OrderSelfDetailActivity_ViewBinding(final OrderSelfDetailActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is fetched once without a type, cast for the field, then stored and given
    // its listener, so the field and the listener share one view object.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onLeftBackClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftView = view;
    // The debouncing listener drops a repeated tap that arrives before the first is handled, so a
    // double tap calls onLeftBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBackClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.titlelyout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titlelyout'", FrameLayout.class);
    target.flayoutBg = Utils.findRequiredViewAsType(source, R.id.flayout_bg, "field 'flayoutBg'", FrameLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.text_user_name = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'text_user_name'", TextView.class);
    target.text_user_phone = Utils.findRequiredViewAsType(source, R.id.text_user_phone, "field 'text_user_phone'", TypefaceTextView.class);
    target.text_user_addr = Utils.findRequiredViewAsType(source, R.id.text_user_addr, "field 'text_user_addr'", TextView.class);
    target.text_shop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'text_shop'", TextView.class);
    target.text_goods_money = Utils.findRequiredViewAsType(source, R.id.text_goods_money, "field 'text_goods_money'", TextView.class);
    target.text_money_card = Utils.findRequiredViewAsType(source, R.id.text_money_card, "field 'text_money_card'", TextView.class);
    target.text_fee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'text_fee'", TextView.class);
    target.text_total_money = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'text_total_money'", TypefaceTextView.class);
    target.text_order_no = Utils.findRequiredViewAsType(source, R.id.text_order_no, "field 'text_order_no'", TextView.class);
    target.text_create_time = Utils.findRequiredViewAsType(source, R.id.text_create_time, "field 'text_create_time'", TextView.class);
    target.text_pay_time = Utils.findRequiredViewAsType(source, R.id.text_pay_time, "field 'text_pay_time'", TextView.class);
    target.text_send_time = Utils.findRequiredViewAsType(source, R.id.text_send_time, "field 'text_send_time'", TextView.class);
    target.text_finnish_time = Utils.findRequiredViewAsType(source, R.id.text_finnish_time, "field 'text_finnish_time'", TextView.class);
    target.texOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'texOrderStatus'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // The same pattern applies here: one lookup serves both the layout_logistics field and the
    // onDeliverClick listener.
    view = Utils.findRequiredView(source, R.id.layout_logistics, "field 'layout_logistics' and method 'onDeliverClick'");
    target.layout_logistics = Utils.castView(view, R.id.layout_logistics, "field 'layout_logistics'", LinearLayout.class);
    layoutLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliverClick();
      }
    });
    target.text_logistics = Utils.findRequiredViewAsType(source, R.id.text_logistics, "field 'text_logistics'", TextView.class);
    target.text_logistics_time = Utils.findRequiredViewAsType(source, R.id.text_logistics_time, "field 'text_logistics_time'", TextView.class);
    // line1 is taken as a plain View, so no class check is made for it.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    // Each of the two bottom buttons gets its own listener and its own stored view, so each can be
    // detached separately in unbind.
    view = Utils.findRequiredView(source, R.id.btn_gray, "field 'btn_gray' and method 'onCancleClick'");
    target.btn_gray = Utils.castView(view, R.id.btn_gray, "field 'btn_gray'", TextView.class);
    btnGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_red, "field 'btn_red' and method 'onBtnRedClick'");
    target.btn_red = Utils.castView(view, R.id.btn_red, "field 'btn_red'", TextView.class);
    btnRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRedClick();
      }
    });
    // scrollView must be a ListenScrollView, and text_user_phone and text_total_money must be
    // TypefaceTextView; a plain view under those ids throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTrialTime = Utils.findRequiredViewAsType(source, R.id.tv_trial_time, "field 'tvTrialTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onReturnClick'");
    target.btnReturn = Utils.castView(view, R.id.btn_return, "field 'btnReturn'", TextView.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    // layout_shop and layout_copy are bound only for their clicks. The activity keeps no field for
    // them, so the stored view here is the only reference.
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'onShopClick'");
    layoutShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_copy, "method 'onCopyClick'");
    layoutCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is touched, so any later unbind throws
    // instead of running again.
    OrderSelfDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; none of the handlers is
    // called here.
    target.iv_title_left = null;
    target.tv_title = null;
    target.titlelyout = null;
    target.flayoutBg = null;
    target.imgIcon = null;
    target.text_user_name = null;
    target.text_user_phone = null;
    target.text_user_addr = null;
    target.text_shop = null;
    target.text_goods_money = null;
    target.text_money_card = null;
    target.text_fee = null;
    target.text_total_money = null;
    target.text_order_no = null;
    target.text_create_time = null;
    target.text_pay_time = null;
    target.text_send_time = null;
    target.text_finnish_time = null;
    target.texOrderStatus = null;
    target.textTime = null;
    target.layout_logistics = null;
    target.text_logistics = null;
    target.text_logistics_time = null;
    target.line1 = null;
    target.layout_bottom = null;
    target.btn_gray = null;
    target.btn_red = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tvTrialTime = null;
    target.btnReturn = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null by this point, and layout_shop and layout_copy never had one.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    layoutLogisticsView.setOnClickListener(null);
    layoutLogisticsView = null;
    btnGrayView.setOnClickListener(null);
    btnGrayView = null;
    btnRedView.setOnClickListener(null);
    btnRedView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    layoutShopView.setOnClickListener(null);
    layoutShopView = null;
    layoutCopyView.setOnClickListener(null);
    layoutCopyView = null;
  }
}
