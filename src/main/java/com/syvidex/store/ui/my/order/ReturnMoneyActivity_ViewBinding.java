/*
 * Connects a ReturnMoneyActivity to its layout. The constructor finds twelve views by id and
 * writes them into the activity's fields. It then attaches debounced click listeners that forward
 * taps on the logistics row, the post button and the reason row to onLeftBackClick0, onPostClick0
 * and onReasonClick. The three clickable views are kept so that unbind can remove their listeners.
 * unbind clears every field set here and may run only once; a second call throws.
 */
package com.syvidex.store.ui.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.TypefaceTextView;

public class ReturnMoneyActivity_ViewBinding implements Unbinder {
  private ReturnMoneyActivity target;

  private View layoutLogisticsView;
  private View btnPostView;
  private View layoutReasonView;

  /**
   * Searches from the decor view, so the ids may sit anywhere in the activity's window.
   */
  public ReturnMoneyActivity_ViewBinding(ReturnMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMoneyActivity_ViewBinding(final ReturnMoneyActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, and the quoted text names
    // the field in the error. So every bound field here must exist in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.textColor = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'textColor'", TextView.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TypefaceTextView.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
    target.text_logistics = Utils.findRequiredViewAsType(source, R.id.text_logistics, "field 'text_logistics'", TextView.class);
    target.text_reason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'text_reason'", TextView.class);
    target.text_reason_des = Utils.findRequiredViewAsType(source, R.id.text_reason_des, "field 'text_reason_des'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    View view;
    // The logistics row is wired to onLeftBackClick0, the handler that opens the logistics
    // chooser.
    view = Utils.findRequiredView(source, R.id.layout_logistics, "method 'onLeftBackClick0'");
    layoutLogisticsView = view;
    // Debouncing drops a tap that follows the previous one too closely, so one quick double tap
    // opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBackClick0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onPostClick0'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick0();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reason, "method 'onReasonClick'");
    layoutReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnMoneyActivity target = this.target;
    // The guard, together with nulling this.target, makes a repeated unbind fail fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.text_name = null;
    target.textColor = null;
    target.textSize = null;
    target.text_price = null;
    target.text_count = null;
    target.imgPic = null;
    target.editDes = null;
    target.text_logistics = null;
    target.text_reason = null;
    target.text_reason_des = null;
    target.text_money = null;

    // Detaching the listeners removes the anonymous classes' hold on the activity once its fields
    // are cleared.
    layoutLogisticsView.setOnClickListener(null);
    layoutLogisticsView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    layoutReasonView.setOnClickListener(null);
    layoutReasonView = null;
  }
}
