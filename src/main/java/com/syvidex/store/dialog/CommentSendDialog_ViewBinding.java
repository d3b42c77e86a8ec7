/*
 * Connects CommentSendDialog to its layout by looking up the input field and the send button, and
 * routes debounced send taps to onTvSendClick until unbind clears both fields and the listener.
 */
package com.syvidex.store.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class CommentSendDialog_ViewBinding implements Unbinder {

  private CommentSendDialog target;

  private View tvSendView;

  public CommentSendDialog_ViewBinding(CommentSendDialog target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the layout with matching view types, or binding fails here.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onTvSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTvSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentSendDialog target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
