/*
 * Connects StreamLocationSearchActivity's four fields, its text-change handler and its two click
 * handlers to views, and removes them in unbind. The edit text gets a TextWatcher whose
 * onTextChanged passes the current text to onTextChange; the other two callbacks do nothing. The
 * watcher and the views are stored so unbind can remove the same watcher instance and detach each
 * listener.
 */
package com.syvidex.store.ui.streamer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class StreamLocationSearchActivity_ViewBinding implements Unbinder {
  private StreamLocationSearchActivity target;

  private View mEtView;

  /**
   * Held so unbind can pass this exact instance to removeTextChangedListener; a new watcher would
   * not match and the old one would stay attached.
   */
  private TextWatcher mEtTextWatcher;

  private View mIvClearView;

  private View mTvCancelView;

  public StreamLocationSearchActivity_ViewBinding(StreamLocationSearchActivity target) {
    // With only the activity given, lookups search its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StreamLocationSearchActivity_ViewBinding(final StreamLocationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et, "field 'mEditText' and method 'onTextChange'");
    target.mEditText = Utils.castView(view, R.id.et, "field 'mEditText'", EditText.class);
    mEtView = view;
    mEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClearClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    mIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // tv_cancel has no activity field; this reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreamLocationSearchActivity target = this.target;
    // A second unbind throws instead of working on references already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSearch = null;
    target.mEditText = null;
    target.mIvClear = null;
    target.mRecyclerView = null;

    ((TextView) mEtView).removeTextChangedListener(mEtTextWatcher);
    // The watcher was detached just above, so dropping it here leaves the edit text with no
    // callback into the activity.
    mEtTextWatcher = null;
    mEtView = null;
    mIvClearView.setOnClickListener(null);
    mIvClearView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}
