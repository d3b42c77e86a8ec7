/*
 * Binds the views of StreamExplainGoodsDialog's layout to the dialog's fields and routes taps on
 * four views to its handlers. The constructor finds each required view in source, casts it where
 * the dialog has a field for it, and keeps every tappable view in a private field. unbind later
 * clears those dialog fields and detaches the listeners from the kept views. Taps pass through
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind may run only once.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamExplainGoodsDialog_ViewBinding implements Unbinder {

  /**
   * Dialog whose fields are filled. It is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private StreamExplainGoodsDialog target;

  /**
   * Kept so that unbind can remove listeners. ll_sort and iv_close have no field on the dialog, so
   * these references are the only way to reach them.
   */
  private View leadClickView;
  private View sortClickView;
  private View sortRowClickView;
  private View closeClickView;

  public StreamExplainGoodsDialog_ViewBinding(StreamExplainGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    // tv_lead is both a field and a tap source, so it is looked up once untyped, cast for the
    // field, and reused for the listener. The description string only names the field and method
    // in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_lead, "field 'mTvLead' and method 'onLeadGoodsClick'");
    target.mTvLead = Utils.castView(view, R.id.tv_lead, "field 'mTvLead'", TextView.class);
    leadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeadGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onSortClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    // ll_sort, the row around the label and the icon, and tv_sort both call onSortClick, so the
    // row acts as one control. Each view keeps its own field so that its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onSortClick'");
    sortRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamExplainGoodsDialog target = this.target;
    // Throws on a second call rather than dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoodsNum = null;
    target.mTvLead = null;
    target.mTvSort = null;
    target.mRecyclerView = null;
    target.mLlLoading = null;

    // Listeners are removed so a view that outlives the binding no longer calls into the dialog.
    leadClickView.setOnClickListener(null);
    leadClickView = null;
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    sortRowClickView.setOnClickListener(null);
    sortRowClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
