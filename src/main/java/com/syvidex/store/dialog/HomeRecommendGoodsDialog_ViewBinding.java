/*
 * Connects HomeRecommendGoodsDialog's image, name and two price fields, plus its detail and close
 * handlers, to views in a layout, and undoes every connection in unbind. The constructor resolves
 * each id as required and typed. A missing view, or a view of another class, therefore fails at
 * binding time rather than later in convertView.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.ETextView;

public class HomeRecommendGoodsDialog_ViewBinding implements Unbinder {
  private HomeRecommendGoodsDialog target;

  /**
   * The tv_detail view, held so unbind can remove its listener.
   */
  private View view2131297799;

  /**
   * The iv_close view, held for the same reason.
   */
  private View view2131296740;

  public HomeRecommendGoodsDialog_ViewBinding(final HomeRecommendGoodsDialog target, View source
  ) {
    this.target = target;

    View view;
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", ETextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onDetailClick'");
    view2131297799 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a double tap does not run onDetailClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecommendGoodsDialog target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;

    // Clearing both listeners and the held views leaves no reference from the layout back to the
    // dialog.
    view2131297799.setOnClickListener(null);
    view2131297799 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
