/*
 * Connects ShareWebDialog's @BindView fields to the views of an inflated layout, and unbind clears
 * them again. The constructor looks up and checks every field, and unbind throws if the bindings
 * were already cleared.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShareWebDialog_ViewBinding implements Unbinder {
  private ShareWebDialog target;

  /**
   * Fills all nine fields in one pass; a missing id or a wrong view type stops construction with
   * an exception naming the field.
   */
  public ShareWebDialog_ViewBinding(ShareWebDialog target, View source) {
    this.target = target;

    target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout0, "field 'layout0'", LinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", LinearLayout.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'layoutSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebDialog target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views, so the fragment no longer holds its layout after
    // unbind.
    target.layout0 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout5 = null;
    target.layout6 = null;
    target.btn = null;
    target.layoutSecond = null;
  }
}
