/*
 * Fills the five view fields of FeedbackRecordDetailActivity from the layout by id and sets them
 * back to null on unbind. Each lookup uses findRequiredViewAsType, which throws when an id is
 * missing or its view has a different class. The layout must therefore contain all five ids with
 * matching view types. unbind runs only once: the target is cleared first, so a second call throws
 * instead of repeating the work.
 */
package com.syvidex.store.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class FeedbackRecordDetailActivity_ViewBinding implements Unbinder {
  private FeedbackRecordDetailActivity target;

  public FeedbackRecordDetailActivity_ViewBinding(FeedbackRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackRecordDetailActivity_ViewBinding(FeedbackRecordDetailActivity target, View source) {
    this.target = target;

    target.mTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'mTvSubmitTime'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mTvReturnTime'", TextView.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.mLlReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmitTime = null;
    target.mTvSubmit = null;
    target.mTvReturnTime = null;
    target.mTvReturn = null;
    target.mLlReturn = null;
  }
}
