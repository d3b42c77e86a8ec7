/*
 * Connects ShopCartFragment's annotated fields and click methods to the views of its inflated
 * layout, and later detaches them. The constructor looks up each view by id in source and casts it
 * to the field's type. For the six clickable views it also installs a DebouncingOnClickListener
 * that calls the fragment's handler, and keeps each view here so unbind can remove its listener.
 * unbind may run only once and nulls every field the constructor set.
 */
package com.syvidex.store.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.RoundTextView;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which treats a null target as a second call.
   */
  private ShopCartFragment target;

  private View mLeftView;
  private View mRightView;
  private View mSettleView;
  private View mSelectAllIconView;
  private View mSelectAllTextView;
  private View mDeleteView;

  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when an id is absent or has the wrong
    // type, and the quoted text names the field and method in that error message.
    target.mRlTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_title_container, "field 'mRlTitleContainer'", RelativeLayout.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mTvLeft'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onLeftClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    mLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onLeftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvRight'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'mTvSettle' and method 'onSettleClick'");
    target.mTvSettle = Utils.castView(view, R.id.tv_settle, "field 'mTvSettle'", RoundTextView.class);
    mSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettleClick();
      }
    });
    // The all-select icon and its label both call onDeleteAllClick, so each needs its own listener
    // and its own saved reference.
    view = Utils.findRequiredView(source, R.id.iv_all_select, "field 'mIvAllSelect' and method 'onDeleteAllClick'");
    target.mIvAllSelect = Utils.castView(view, R.id.iv_all_select, "field 'mIvAllSelect'", ImageView.class);
    mSelectAllIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'mTvAllSelect' and method 'onDeleteAllClick'");
    target.mTvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'mTvAllSelect'", TextView.class);
    mSelectAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDeleteClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbind.
    target.mRlTitleContainer = null;
    target.mTvLeft = null;
    target.mIvLeft = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mLine = null;
    target.mTvTitle = null;
    target.mLlGoods = null;
    target.mRecyclerView = null;
    target.mTvTotal = null;
    target.mTvTotalPrice = null;
    target.mTvSettle = null;
    target.mIvAllSelect = null;
    target.mTvAllSelect = null;
    target.mTvDelete = null;
    target.mRvRecommend = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
    mSettleView.setOnClickListener(null);
    mSettleView = null;
    mSelectAllIconView.setOnClickListener(null);
    mSelectAllIconView = null;
    mSelectAllTextView.setOnClickListener(null);
    mSelectAllTextView = null;
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
  }
}
