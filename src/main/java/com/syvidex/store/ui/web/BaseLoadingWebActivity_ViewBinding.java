/*
 * Binds and releases the four views BaseLoadingWebActivity reads, looking each one up by id under
 * a root view and writing it straight into the activity's fields.
 */
package com.syvidex.store.ui.web;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class BaseLoadingWebActivity_ViewBinding implements Unbinder {
  private BaseLoadingWebActivity target;

  public BaseLoadingWebActivity_ViewBinding(BaseLoadingWebActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BaseLoadingWebActivity_ViewBinding(BaseLoadingWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type, and the error
    // message names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mErrorViewStub = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mErrorViewStub'", ViewStub.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseLoadingWebActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLoadingLayout = null;
    target.mErrorViewStub = null;
    target.mProgressBar = null;
  }
}
