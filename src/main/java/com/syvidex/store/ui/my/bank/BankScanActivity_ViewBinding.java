/*
 * Finds three views inside the source view and stores them in BankScanActivity's fields: re_c as a
 * FrameLayout, btnGo as a TextView and scanView as a ScannerView. Each lookup checks the type, and
 * unbind nulls the three fields again.
 */
package com.syvidex.store.ui.my.bank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.shouzhong.scanner.ScannerView;

public class BankScanActivity_ViewBinding implements Unbinder {
  private BankScanActivity target;

  public BankScanActivity_ViewBinding(BankScanActivity target) {
    // Searches the activity's decor view, so this must run after the content view is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BankScanActivity_ViewBinding(BankScanActivity target, View source) {
    this.target = target;

    target.re_c = Utils.findRequiredViewAsType(source, R.id.re_c, "field 're_c'", FrameLayout.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'scanView'", ScannerView.class);
  }

  @Override
  public void unbind() {
    BankScanActivity target = this.target;
    // unbind works only once; after the first call target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_c = null;
    target.btnGo = null;
    target.scanView = null;
  }
}
