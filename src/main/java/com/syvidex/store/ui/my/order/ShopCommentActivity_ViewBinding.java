/*
 * Wires the views and the post-button click of ShopCommentActivity by id, and clears them again.
 * The single-argument constructor uses the window's decor view as the search root, and each lookup
 * fails if its view is missing or of the wrong type. Clicks go through a debouncing listener to
 * onCancleClick. unbind drops the fields and that listener so the activity is no longer
 * referenced.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class ShopCommentActivity_ViewBinding implements Unbinder {
  private ShopCommentActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnPostView;

  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCommentActivity_ViewBinding(ShopCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btn_post' and method 'onCancleClick'");
    target.btn_post = Utils.castView(view, R.id.btn_post, "field 'btn_post'", RoundTextView.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick();
      }
    });
    target.layout_com = Utils.findRequiredViewAsType(source, R.id.layout_com, "field 'layout_com'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopCommentActivity target = this.target;
    // A null target marks the bindings as already released, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_post = null;
    target.layout_com = null;
    target.recyclerView = null;
    target.edit = null;

    // Detaching the listener removes the button's last reference to the activity.
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
