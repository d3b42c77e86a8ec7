/*
 * Connects ShareCommentDialog's @BindView fields to the views of an inflated layout and undoes
 * that link later. The constructor looks up each field's view by id and checks its type, then
 * routes clicks on iv_close to onCloseClick. unbind clears those fields and the click listener,
 * and a second call to unbind throws instead of running again.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.SquareRoundImageView;
import com.syvidex.store.view.TypefaceTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareCommentDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null here marks the bindings as cleared.
   */
  private ShareCommentDialog target;

  /**
   * Kept only so unbind can detach the listener it was given.
   */
  private View ivCloseView;

  @UiThread
  public ShareCommentDialog_ViewBinding(ShareCommentDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", SquareRoundImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", SquareRoundImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", SquareRoundImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", SquareRoundImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", SquareRoundImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", SquareRoundImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", RoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TypefaceTextView.class);
    target.tvOprice = Utils.findRequiredViewAsType(source, R.id.tv_oprice, "field 'tvOprice'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", LinearLayout.class);
    target.llPic2 = Utils.findRequiredViewAsType(source, R.id.ll_pic2, "field 'llPic2'", LinearLayout.class);
    target.llPic3 = Utils.findRequiredViewAsType(source, R.id.ll_pic3, "field 'llPic3'", LinearLayout.class);
    ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    // The debouncing listener drops rapid repeated clicks before it calls the dialog's handler.
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.cardView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.tvComment = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvOprice = null;
    target.ivCode = null;
    target.shareView = null;
    target.llPic2 = null;
    target.llPic3 = null;

    // The anonymous listener captures the dialog, so removing it stops the close view from keeping
    // the dialog reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
