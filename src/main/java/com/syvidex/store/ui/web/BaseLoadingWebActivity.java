/*
 * Shows one web page in a WebView behind a loading overlay and progress bar, and swaps in a retry
 * layout when the main page fails to load. Subclasses set mUrl, and optionally mTitle, before
 * initViews runs initTitle and then initWebView. initWebView configures the WebView, adds the
 * optional script bridge and starts the load. Progress updates drive the bar, a finished page
 * hides the overlay and sets mIsLoadFinish, and reload puts the loading state back before
 * reloading.
 */
package com.syvidex.store.ui.web;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.storemanagement.PaxWebChromeClient;

public class BaseLoadingWebActivity extends BaseTitleActivity {
    protected static final String KEY_TITLE = "title";
    protected static final String KEY_URL = "url";
    /**
     * Package-private so the generated binding class can assign it directly.
     */
    @BindView(R.id.webView)
    WebView mWebView;
    String mTitle;
    String mUrl;
    @BindView(R.id.layout_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.layout_error)
    ViewStub mErrorViewStub;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    View mErrorLayout;
    /**
     * Set when a page first finishes and never cleared here, so subclasses can tell the first load
     * from a later return to the screen.
     */
    boolean mIsLoadFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initTitle();
        initWebView();
    }
    protected void initTitle(){

    }



    /**
     * mUrl must already be set, since loading it is the last step.
     */
    protected void initWebView() {
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式

        Object obj = getJavaScriptObject();
        // A non-null object is exposed to page script as window.android; only its methods
        // annotated with JavascriptInterface can be called from the page.
        if (obj != null) {
            mWebView.addJavascriptInterface(obj, "android");
        }

        PaxWebChromeClient webChromeClient = new PaxWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onReceiveTitle(view, title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mIsLoadFinish = true;
                mLoadingLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources, such as a failed image, are ignored so they do not hide
                // a page that otherwise loaded.
                if (!request.isForMainFrame()) {
                    return;
                }
                mLoadingLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                // A ViewStub can be inflated only once, so the inflated view is kept and shown
                // again on later failures; the retry button is wired only on that first inflation.
                if (mErrorLayout == null) {
                    mErrorLayout = mErrorViewStub.inflate();
                    mErrorLayout.findViewById(R.id.tv_retry).setOnClickListener(v -> reload());
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //给Url增加特定的UserAgent
        mWebView.getSettings().setUserAgentString("TIANXI_ANDROID_APP");

        mWebView.loadUrl(mUrl);
    }

    protected void onReceiveTitle(WebView view, String title) {
    }

    /**
     * Hides the error view and resets progress to 0, so the overlay and bar show until
     * onPageFinished hides them again.
     */
    protected void reload() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.reload();
    }


    @Override
    public void onBackPressed() {
        // Back walks the page history first; the screen closes only when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    protected Object getJavaScriptObject() {
        return null;
    }
}
