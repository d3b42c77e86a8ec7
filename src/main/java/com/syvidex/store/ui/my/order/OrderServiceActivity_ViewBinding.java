/*
 * Binds eight views of an OrderServiceActivity layout to the activity's fields by id, and clears
 * them again on unbind. The one-argument constructor searches from the activity's window decor
 * view. unbind may run only once: a second call throws IllegalStateException.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;

public class OrderServiceActivity_ViewBinding implements Unbinder {
  private OrderServiceActivity target;

  public OrderServiceActivity_ViewBinding(OrderServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is missing from source or its view is not of the given
   * class. The quoted text names the field in that error.
   */
  public OrderServiceActivity_ViewBinding(OrderServiceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TypefaceTextView.class);
    target.textColor = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'textColor'", TextView.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
    target.text_total_money = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'text_total_money'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding ends.
    target.recyclerView = null;
    target.imgPic = null;
    target.text_name = null;
    target.text_price = null;
    target.textColor = null;
    target.textSize = null;
    target.text_count = null;
    target.text_total_money = null;
  }
}
