/*
 * Wires the bank card row's view fields to the views found by id in an inflated row, and clears
 * them again. The constructor looks up each of the seven views by id and casts it to the field's
 * type. unbind then drops the holder and nulls every field, so each binding can be undone only
 * once.
 */
package com.syvidex.store.adapter.my.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class BankAdapter$CardVH_ViewBinding implements Unbinder {
  private BankAdapter.CardVH target;

  /**
   * Each lookup throws if the id is absent from source or the view is of another class, so the row
   * layout must contain all seven ids with matching view types.
   */
  public BankAdapter$CardVH_ViewBinding(BankAdapter.CardVH target, View source) {
    this.target = target;

    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    target.imgbg = Utils.findRequiredViewAsType(source, R.id.imgbg, "field 'imgbg'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textCardName = Utils.findRequiredViewAsType(source, R.id.text_cardname, "field 'textCardName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TypefaceTextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    BankAdapter.CardVH target = this.target;
    // A second unbind finds target already null and fails with this exception instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChecked = null;
    target.imgDel = null;
    target.imgbg = null;
    target.textName = null;
    target.textCardName = null;
    target.textNumber = null;
    target.rootLayout = null;
  }
}
