/*
 * Connects an AddressDialog to its inflated layout. The constructor looks up each view by id and
 * fills the dialog's fields, then routes clicks on the close button and the province and city tabs
 * to the matching dialog methods. The three clickable views are kept so unbind can remove their
 * listeners and clear every reference, which it allows once.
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

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  private View view2131296740;

  private View view2131297086;

  private View view2131296997;

  /**
   * Each required lookup throws, naming the quoted field or method, if source lacks the id, so a
   * layout without one of these views fails here and not later in convertView.
   */
  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDiscreteScrollView = Utils.findRequiredViewAsType(source, R.id.discrete_scroll_view, "field 'mDiscreteScrollView'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131296740 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs onCloseClick once.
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
    // Order province, city, district matches the dialog's INDEX_ constants that index mTvs and
    // mIvs.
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
    AddressDialog target = this.target;
    // target is cleared below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view fields leaves the dialog holding no views after unbind.
    target.mTvTitle = null;
    target.mDiscreteScrollView = null;
    target.mTvs = null;
    target.mIvs = null;

    // Removing the listeners drops the anonymous classes that keep a reference to target.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
