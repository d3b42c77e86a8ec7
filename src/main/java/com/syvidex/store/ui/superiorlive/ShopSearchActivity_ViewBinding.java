/*
 * Binds ShopSearchActivity's views. The constructor finds each id in a root view, casts it and
 * stores it in the activity's package-private fields. It also wires the back and cancel views to
 * onClickView through debouncing listeners and keeps those two views so unbind can detach their
 * listeners. unbind nulls every field and stored view and can succeed once; a second call throws
 * IllegalStateException.
 */
package com.syvidex.store.ui.superiorlive;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it also serves as the flag that marks the bindings as already cleared.
   */
  private ShopSearchActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View btnBackTopClick;

  private View tvCancleClick;


  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // The activity form searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);

    // One lookup serves both the field and the click binding, so the error text names both.
    View backTopView = Utils.findRequiredView(source, R.id.btn_back_top, "field 'btnBackTop' and method 'onClickView'");
    target.btnBackTop = Utils.castView(backTopView, R.id.btn_back_top, "field 'btnBackTop'", ImageView.class);
    btnBackTopClick = backTopView;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClickView.
    backTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);

    View cancleView = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClickView'");
    target.tvCancle = Utils.castView(cancleView, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleClick = cancleView;
    cancleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    
    target.titleLayoutTop = Utils.findRequiredViewAsType(source, R.id.title_layout_top, "field 'titleLayoutTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnBackTop = null;
    target.etSearch = null;
    target.tvCancle = null;
    target.titleLayoutTop = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnBackTopClick.setOnClickListener(null);
    btnBackTopClick = null;
    tvCancleClick.setOnClickListener(null);
    tvCancleClick = null;
  }
}
