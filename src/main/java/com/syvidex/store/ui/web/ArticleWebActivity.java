/*
 * Shows a web page from a URL passed in the start intent, under a custom title bar with a progress
 * bar, a loading layer and an error layer that offers retry. When a page finishes, the script
 * function headCall() runs in it, and initShare parses its result into title, text, link and image
 * fields; a non-empty link reveals the share icon. The share dialog then hands those fields to a
 * social sharing call for the chosen platform, or reloads the page, or copies the URL.
 */
package com.syvidex.store.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syvidex.store.R;
import com.syvidex.store.dialog.ShareWebDialog;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.storemanagement.PaxWebChromeClient;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.title_layout)
    FrameLayout titlelyout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    /**
     * The start URL from the intent. The copy action copies this value, not the page currently
     * shown.
     */
    String url;

    /**
     * Filled by initShare from the loaded page and null until then.
     */
    private String shareTitle, shareContent, shareUrl, sharePic;

    @BindView(R.id.layout_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.layout_error)
    ViewStub mErrorViewStub;
    /**
     * Inflated from mErrorViewStub on the first main-frame error and kept afterwards, because a
     * ViewStub can be inflated only once.
     */
    View mErrorLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * title may be null or empty, in which case the layout's own title text stays until the page
     * supplies one.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ArticleWebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        url = getIntent().getStringExtra(KEY_URL);
        String title = getIntent().getStringExtra(KEY_TITLE);

        // Requests dark status bar icons and a white navigation bar for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // Title bar grows by the status bar height and is padded below it
        int statusBarsize = ScreenUtils.getStatusBarSize(this);
        int height = ScreenUtils.dp2px(this, 42) + statusBarsize;
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        titlelyout.setLayoutParams(layoutParams);
        titlelyout.setPadding(0, statusBarsize, 0, 0);

        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        PaxWebChromeClient webChromeClient = new PaxWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);

            }
        };
        webView.setWebChromeClient(webChromeClient);
        // Replaces the whole default user agent with a fixed string.
        webView.getSettings().setUserAgentString("TIANXI_ANDROID_APP");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When the page has its own title, it overrides the one passed in the intent.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    mTvTitle.setText(view.getTitle());
                }
                mLoadingLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                // The result comes back as JSON text. If the page has no headCall or it returns
                // something other than an object, parsing fails in initShare and the share icon
                // stays hidden.
                webView.evaluateJavascript("javascript:headCall()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        initShare(s);
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images, scripts and other subresources are ignored; only a failed
                // main page shows the error layer.
                if (!request.isForMainFrame()) {
                    return;
                }
                mLoadingLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                if (mErrorLayout == null) {
                    mErrorLayout = mErrorViewStub.inflate();
                    mErrorLayout.findViewById(R.id.tv_retry).setOnClickListener(v -> {
                        reload();
                    });
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(url);
    }

    @OnClick(R.id.iv_title_left)
    void onLeftClicked() {
        finish();
    }

    @OnClick(R.id.iv_title_right)
    void onRightClicked() {
        showShareDialog();
    }

    /**
     * Hides the error layer if there is one and restores the loading state with progress at 0
     * before reloading, so a retry looks like a fresh load.
     */
    protected void reload() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        webView.reload();
    }

    /*
     * Parses the page's share info JSON with the keys
     * "returnUrl", "pic", "title" and "content".
     */
    void initShare(String value) {
        JSONObject json = null;
        try {
            json = new JSONObject(value);
            shareTitle = json.getString("title");
            shareContent = json.getString("content");
            shareUrl = json.getString("returnUrl");
            sharePic = json.getString("pic");
            // getString throws JSONException for any missing key, so the icon shows only when all
            // four keys exist and returnUrl is non-empty.
            if (TextUtils.isEmpty(shareUrl)) {
                ivTitleRight.setVisibility(View.INVISIBLE);
            } else {
                ivTitleRight.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ivTitleRight.setVisibility(View.INVISIBLE);
        }
    }

    void showShareDialog() {
        ShareWebDialog shareWebDialog = new ShareWebDialog();
        shareWebDialog.setCallback(position -> {
            // The check runs before the switch, so without a share link even reload (5) and copy
            // (6) only show the toast.
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtils.showShortToast("没有分享信息");
                return;
            }
            // Positions 0 to 4 map to WeChat chat, WeChat Moments, QQ, QZone and Weibo. Any
            // position not listed does nothing.
            switch (position) {
                case 0:
                    showShare(Wechat.NAME);
                    break;
                case 1:
                    showShare(WechatMoments.NAME);
                    break;
                case 2:
                    showShare(QQ.NAME);
                    break;
                case 3:
                    showShare(QZone.NAME);
                    break;
                case 4:
                    showShare(SinaWeibo.NAME);
                    break;
                case 5:
                    webView.reload();
                    break;
                case 6:
                    ClipboardUtils.copyToClipboard(this, url);
                    break;
            }
        });
        shareWebDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());

    }

    /**
     * A null platform leaves the platform unset, but every caller here passes one. The share link
     * is used both as the title link and as the content URL.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareContent);
        oks.setImageUrl(sharePic);
        oks.setUrl(shareUrl);
        oks.show(MobSDK.getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_article;
    }

}
