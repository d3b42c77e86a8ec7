/*
 * Binds ApplyAnchorActivity's views and callbacks. Each required view is looked up under a root
 * view and cast into the matching activity field. The three text fields get TextWatchers that
 * forward onTextChanged to their handlers, and the submit button gets a debounced click listener.
 * The bound views and watcher objects are kept in fields so unbind can detach exactly those
 * listeners. unbind clears everything and works only once, because the first call nulls the
 * target.
 */
package com.syvidex.store.ui.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;
import com.syvidex.store.view.DividerEditText;
import com.syvidex.store.view.RoundTextView;

public class ApplyAnchorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ApplyAnchorActivity target;

  /**
   * Each view is kept together with its watcher so that the same watcher instance can later be
   * passed to removeTextChangedListener.
   */
  private View view2131296536;
  private TextWatcher view2131296536TextWatcher;
  private View view2131296543;
  private TextWatcher view2131296543TextWatcher;
  private View view2131296527;
  private TextWatcher view2131296527TextWatcher;
  private View view2131298088;

  public ApplyAnchorActivity_ViewBinding(ApplyAnchorActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAnchorActivity_ViewBinding(final ApplyAnchorActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws an exception that uses this
    // description to name the field and method.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneTextChange'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", DividerEditText.class);
    view2131296536 = view;
    // Only onTextChanged forwards, passing the full current text; the before and after callbacks
    // do nothing.
    view2131296536TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296536TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_wechat, "field 'mEtWechat' and method 'onWechatTextChange'");
    target.mEtWechat = Utils.castView(view, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
    view2131296543 = view;
    view2131296543TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onWechatTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296543TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_explain, "field 'mEtExplain' and method 'onExplainTextChange'");
    target.mEtExplain = Utils.castView(view, R.id.et_explain, "field 'mEtExplain'", EditText.class);
    view2131296527 = view;
    view2131296527TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onExplainTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296527TextWatcher);
    // The grid needs no listener, so it is looked up and cast in one step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", RoundTextView.class);
    view2131298088 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap reaches onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAnchorActivity target = this.target;
    // A second call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and then detaching the watchers and the click listener stops
    // later text changes or clicks from calling into an unbound activity.
    target.mEtPhone = null;
    target.mEtWechat = null;
    target.mEtExplain = null;
    target.mRecyclerView = null;
    target.mTvSubmit = null;

    ((TextView) view2131296536).removeTextChangedListener(view2131296536TextWatcher);
    view2131296536TextWatcher = null;
    view2131296536 = null;
    ((TextView) view2131296543).removeTextChangedListener(view2131296543TextWatcher);
    view2131296543TextWatcher = null;
    view2131296543 = null;
    ((TextView) view2131296527).removeTextChangedListener(view2131296527TextWatcher);
    view2131296527TextWatcher = null;
    view2131296527 = null;

    // Removes the debounced submit listener set in the constructor.
    view2131298088.setOnClickListener(null);
    view2131298088 = null;
  }
}
