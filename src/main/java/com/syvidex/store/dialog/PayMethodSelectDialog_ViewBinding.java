/*
 * Connects the view fields and click handlers of a PayMethodSelectDialog to views found under the
 * given layout root. The constructor looks up each required view, stores it on the target, and
 * installs debouncing click listeners that call onAlipayClick, onCloseClick, onWechatClick and
 * onPayClick. The clickable views are kept so that unbind can detach those listeners and null the
 * target's fields, which can be done only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class PayMethodSelectDialog_ViewBinding implements Unbinder {
  private PayMethodSelectDialog target;

  private View alipayClickView;

  private View closeClickView;

  private View wechatClickView;

  private View payClickView;

  @UiThread
  public PayMethodSelectDialog_ViewBinding(PayMethodSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mLlTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTip'", LinearLayout.class);
    target.mIvWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'mIvWechatSelect'", ImageView.class);
    target.mIvAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'mIvAlipaySelect'", ImageView.class);
    // The Alipay row is both a field and a click source, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onAlipayClick'");
    target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    alipayClickView = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until the main
    // thread runs its pending re-enable, so a double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
    target.mViewLineAliPay = Utils.findRequiredView(source, R.id.view_line_alipay, "field 'mViewLineAliPay'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onPayClick'");
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodSelectDialog target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mLlTip = null;
    target.mIvWechatSelect = null;
    target.mIvAlipaySelect = null;
    target.mLlAlipay = null;
    target.mViewLineAliPay = null;

    // Removing the listeners stops these views from calling into the dialog after unbinding.
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
  }
}
