/*
 * Shows a web page whose URL, title and right-hand title text come from the fragment's argument
 * bundle, with an optional title bar, a loading overlay, a progress bar and an error view.
 * initData must fill the fields before initViews builds the title bar and configures and loads the
 * WebView. The chrome client drives the progress bar and forwards page titles, while the web
 * client hides the loading indicators when a page finishes and shows the error layout on
 * main-frame failures. The page reloads each time the fragment becomes visible again. Subclasses
 * can supply a JavaScript bridge, react to page titles and handle the right title text.
 */
package com.syvidex.store.ui.web

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.syvidex.store.R
import com.syvidex.store.ui.base.BaseFragment
import com.syvidex.store.ui.storemanagement.PaxWebChromeClient
import com.syvidex.store.utils.ScreenUtils
import com.syvidex.store.utils.Utils

open class BaseLoadingWebFragment : BaseFragment() {

    private var mUrl: String = ""
    private var mTitle: String = ""
    private var mTitleRight: String = ""
    /**
     * Stays null until the first main-frame error inflates the ViewStub, then is reused, because a
     * ViewStub can be inflated only once.
     */
    private var mErrorLayout: View? = null
    /**
     * Makes the first onResume skip the reload, because initWebView has just started loading the
     * URL.
     */
    private var mIsFirst: Boolean = true
    /**
     * Set by the first finished page and never cleared, so later reloads show only the progress
     * bar and not the full loading overlay.
     */
    private var mIsLoadFinish: Boolean = false

    /**
     * Fires when a fragment transaction shows or hides this fragment; on becoming visible it
     * restores the dark status-bar font and refreshes the page.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            setStatusBarDarkFont()
            reload()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            // Only resumes after the first reload, for example returning from another activity; a
            // hidden fragment is skipped here and reloads in onHiddenChanged instead.
            if (mIsFirst) {
                mIsFirst = false
            } else {
                reload()
            }
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // A missing bundle or key leaves each field as an empty string; an empty title hides the
        // whole title bar in setTitleView.
        mUrl = bundle?.getString(KEY_URL, "") ?: ""
        mTitle = bundle?.getString(KEY_TITLE, "") ?: ""
        mTitleRight = bundle?.getString(KEY_TITLE_RIGHT, "") ?: ""

    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setTitleView()
        initWebView()
    }

    /**
     * Open so subclasses can build their own header.
     */
    protected open fun setTitleView() {
        setStatusBarDarkFont()
        if (mTitle.isEmpty()) {
            view.findViewById<LinearLayout>(R.id.ll_title_bg).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.ll_title_bg).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_title_bg).setBackgroundResource(R.color.white)
            val titleParams =
                view.findViewById<RelativeLayout>(R.id.rl_title).layoutParams as LinearLayout.LayoutParams
            // Pushes the title row down by the status-bar height, keeping it clear of the status
            // bar area.
            titleParams.topMargin = ScreenUtils.getStatusBarSize(mBaseActivity)

            view.findViewById<RelativeLayout>(R.id.rl_title).layoutParams = titleParams

            view.findViewById<TextView>(R.id.tv_title).setTextColor(Utils.getColor(R.color.title_text_color))
            view.findViewById<TextView>(R.id.tv_title).text = mTitle
            view.findViewById<ImageView>(R.id.iv_title_left).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_title_left).setOnClickListener {
                mBaseActivity.onBackPressed()
            }
            // INVISIBLE keeps the icon's space in the layout, so the right-hand text keeps its
            // position.
            view.findViewById<ImageView>(R.id.iv_title_right).visibility = View.INVISIBLE
            view.findViewById<TextView>(R.id.tv_title_right).setTextColor(Utils.getColor(R.color.title_text_color))
            view.findViewById<TextView>(R.id.tv_title_right).text = mTitleRight
            view.findViewById<TextView>(R.id.tv_title_right).setOnClickListener {
                onRightClick()
            }
            view.findViewById<View>(R.id.view_line).visibility = View.INVISIBLE
        }
    }

    private fun initWebView() {
        val webSetting = view.findViewById<WebView>(R.id.mWebView).settings
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        // 设置 dom storage
        webSetting.domStorageEnabled = true
        // 开启 js 支持
        webSetting.javaScriptEnabled = true
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        // The bridge is exposed to page scripts under the name "android" only when a subclass
        // returns an object.
        val jsObject = getJavaScriptObject()
        if (jsObject != null) {
            view.findViewById<WebView>(R.id.mWebView).addJavascriptInterface(jsObject, "android")
        }
        view.findViewById<WebView>(R.id.mWebView).webChromeClient = object : PaxWebChromeClient(mBaseActivity) {
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                // Page callbacks can still arrive after the activity is destroyed; returning early
                // avoids touching its views.
                if (mBaseActivity.isDestroyed) {
                    return
                }
                view.findViewById<ProgressBar>(R.id.mProgressBar).progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (mBaseActivity.isDestroyed) {
                    return
                }
                onReceiveTitle(view, title)
            }
        }
        view.findViewById<WebView>(R.id.mWebView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                if (mBaseActivity.isDestroyed) {
                    return
                }
                mIsLoadFinish = true
                view.findViewById<View>(R.id.mLoadingLayout).visibility = View.GONE
                view.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
            }

            override fun onReceivedError(
                webView: WebView,
                errorRequest: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(webView, errorRequest, error)
                // Failed sub-resources such as images or scripts are ignored, so only a failed
                // main document replaces the page with the error view.
                if (!errorRequest.isForMainFrame) {
                    return
                }

                if (mBaseActivity.isDestroyed) {
                    return
                }
                view.findViewById<View>(R.id.mLoadingLayout).visibility = View.GONE
                view.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.GONE
                if (mErrorLayout != null) {
                    mErrorLayout?.visibility = View.VISIBLE
                } else {
                    // The error layout is inflated lazily on the first failure
                    view.findViewById<ViewStub>(R.id.mErrorLayoutSub).inflate().let {
                        // Retry calls reload, which hides this layout again before reloading.
                        it.findViewById<View>(R.id.tv_retry).setOnClickListener {
                            reload()
                        }
                        mErrorLayout = it
                    }
                }
            }
        }
        // Loading starts only after both clients are set, so progress and error callbacks from the
        // first load are handled.
        view.findViewById<WebView>(R.id.mWebView).loadUrl(mUrl)
    }

    /**
     * WebView.reload repeats the current page, which after navigation may differ from mUrl.
     */
    protected open fun reload() {
        mErrorLayout?.visibility = View.GONE
        if (!mIsLoadFinish) {
            view.findViewById<View>(R.id.mLoadingLayout).visibility = View.VISIBLE
        }
        view.findViewById<ProgressBar>(R.id.mProgressBar).progress = 0
        view.findViewById<ProgressBar>(R.id.mProgressBar).visibility = View.VISIBLE
        view.findViewById<WebView>(R.id.mWebView).reload()
    }

    /**
     * Walks back through the WebView history and finishes the hosting activity once there is no
     * earlier page.
     */
    fun onBackPressed() {
        if (view.findViewById<WebView>(R.id.mWebView).canGoBack()) {
            view.findViewById<WebView>(R.id.mWebView).goBack()
        } else {
            mBaseActivity?.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_loading_web
    }

    /**
     * Hook for subclasses, called with each received page title while the activity is alive.
     */
    protected open fun onReceiveTitle(view: WebView, title: String) {

    }

    /**
     * Hook for subclasses, called when the right-hand title text is tapped.
     */
    protected open fun onRightClick() {

    }

    /**
     * Returning a non-null object installs it as the JavaScript interface in initWebView.
     */
    protected open fun getJavaScriptObject():Any?{
        return null
    }

    /**
     * Bundle keys read by initData to get the URL, title and right-hand title text.
     */
    companion object {
        const val KEY_URL = "key_url"
        const val KEY_TITLE = "key_title"
        const val KEY_TITLE_RIGHT = "key_title_right"
    }

}
