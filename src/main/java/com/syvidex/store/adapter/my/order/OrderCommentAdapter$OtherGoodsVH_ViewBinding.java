/*
 * Binds the view fields of an OtherGoodsVH holder to views found by id in its item view, and
 * clears them again on unbind. The constructor fills all nine fields at once, and unbind may run
 * only once per binding, after which the holder's view fields are null.
 */
package com.syvidex.store.adapter.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.CommentStarLayout;

public class OrderCommentAdapter$OtherGoodsVH_ViewBinding implements Unbinder {
  private OrderCommentAdapter.OtherGoodsVH target;

  /**
   * Each lookup is required: a view missing from source, or of a different class, makes
   * Utils.findRequiredViewAsType throw, and the quoted text names the field in that error.
   */
  public OrderCommentAdapter$OtherGoodsVH_ViewBinding(OrderCommentAdapter.OtherGoodsVH target,
      View source) {
    this.target = target;

    target.rootlyout = Utils.findRequiredViewAsType(source, R.id.rootlyout, "field 'rootlyout'", LinearLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.text_item = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'text_item'", TextView.class);
    target.text_des = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'text_des'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.starLayout, "field 'starLayout'", CommentStarLayout.class);
    target.layout_checked = Utils.findRequiredViewAsType(source, R.id.layout_checked, "field 'layout_checked'", LinearLayout.class);
    target.img_checked_icon = Utils.findRequiredViewAsType(source, R.id.img_checked_icon, "field 'img_checked_icon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderCommentAdapter.OtherGoodsVH target = this.target;
    // A second call fails here, since the first call already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder afterwards.
    this.target = null;

    target.rootlyout = null;
    target.imgPic = null;
    target.text_item = null;
    target.text_des = null;
    target.edit = null;
    target.starLayout = null;
    target.layout_checked = null;
    target.img_checked_icon = null;
    target.recyclerView = null;
  }
}
