/*
 * Links an AddressSelectDialog to its layout. It finds each view by id, fills the dialog's fields
 * and sends clicks on close and the province and city tabs to the dialog's handlers. It keeps
 * those three views so unbind can take off their listeners and clear all references, and it can be
 * unbound only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class AddressSelectDialog_ViewBinding implements Unbinder {
  private AddressSelectDialog target;

  private View view2131296740;

  private View view2131297086;

  private View view2131296997;

  /**
   * A required lookup throws with the quoted field or method name when source has no view with
   * that id, so a missing view is reported at bind time.
   */
  public AddressSelectDialog_ViewBinding(final AddressSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDiscreteScrollView = Utils.findRequiredViewAsType(source, R.id.discrete_scroll_view, "field 'mDiscreteScrollView'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131296740 = view;
    // DebouncingOnClickListener skips clicks that follow each other too closely, so onCloseClick
    // runs once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_province, "method 'onProvinceClick'");
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvinceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onCityClick'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    // Province, city, district order lines up with the dialog's INDEX_ constants.
    target.mTvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvs'", TextView.class));
    target.mIvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_province, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'mIvs'", ImageView.class));
  }

  @Override
  public void unbind() {
    AddressSelectDialog target = this.target;
    // The first call cleared target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from keeping the views alive.
    target.mTvTitle = null;
    target.mDiscreteScrollView = null;
    target.mTvs = null;
    target.mIvs = null;

    // Removing the listeners also releases their references to target.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
