/*
 * Binds ArticleWebActivity's view fields by id from a source view, which defaults to the window's
 * decor view, and attaches click handlers to the two title buttons. Required finders make a
 * missing or mistyped view fail at bind time. The clickable views are kept in fields so unbind can
 * remove their listeners, and unbind nulls every bound field and throws if called a second time.
 * mErrorLayout is not bound here, because the activity inflates it from the stub itself.
 */
package com.syvidex.store.ui.web;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvidex.store.R;

public class ArticleWebActivity_ViewBinding implements Unbinder {
  private ArticleWebActivity target;

  private View leftButtonView;

  private View ivTitleRightView;

  public ArticleWebActivity_ViewBinding(ArticleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleWebActivity_ViewBinding(final ArticleWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.titlelyout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titlelyout'", FrameLayout.class);
    View view;
    // One lookup serves both the ivTitleRight field and the click source for onRightClicked.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onRightClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not open the
    // share dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mErrorViewStub = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mErrorViewStub'", ViewStub.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The left button has no field; only its click is bound, to onLeftClicked, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onLeftClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTvTitle = null;
    target.titlelyout = null;
    target.ivTitleRight = null;
    target.mLoadingLayout = null;
    target.mErrorViewStub = null;
    target.mProgressBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
