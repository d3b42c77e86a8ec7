/*
 * Loads a URL into a WebView, takes a bitmap of the view shortly after the page finishes, saves it
 * to the gallery with ScreenShotsUtils, and finishes with RESULT_OK. The back button finishes
 * without a result.
 */
package com.syvidex.store.ui.storemanagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.LogUtils;
import com.syvidex.store.utils.ScreenShotsUtils;
import com.syvidex.store.utils.ScreenUtils;

import github.nisrulz.screenshott.ScreenShott;

/**
 * 截图
 */
public class ScreenShotsActivity extends BaseActivity {
    /**
     * Request code start uses; the caller gets RESULT_OK after a capture, and the default
     * RESULT_CANCELED when the user leaves by the back button.
     */
    public static final int REQUEST = 341;
    private static final String KEY_URL = "url";
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.title_layout)
    FrameLayout titlelyout;
    @BindView(R.id.webView)
    WebView webView;
    String url;


    public static void start(BaseActivity activity, String url) {
        Intent intent = new Intent(activity, ScreenShotsActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_screenshots;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        url = getIntent().getStringExtra(KEY_URL);
        int statusBarSize = ScreenUtils.getStatusBarSize(this);
        // The title bar is 42dp tall plus the status bar height, and the top padding pushes its
        // content below the status bar.
        int titleHeight = ScreenUtils.dp2px(this, 42) + statusBarSize;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                titleHeight);
        titlelyout.setLayoutParams(layoutParams);
        titlelyout.setPadding(0, statusBarSize, 0, 0);
        titlelyout.setBackgroundColor(Color.WHITE);
        ivTitleLeft.setImageResource(R.drawable.title_back);

        // This user-agent string is sent with the page's requests in place of the WebView default.
        webView.getSettings().setUserAgentString("TIANXI_ANDROID_APP");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.showLog(url);
                // The 200 ms delay gives the loaded page time to draw before the view is captured;
                // the activity then finishes, so only the first finished load is saved.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap screenShot = ScreenShott.getInstance().takeScreenShotOfView(view);
                        ScreenShotsUtils.saveBmp2Gallery(ScreenShotsActivity.this, screenShot, "TXMall" + System.currentTimeMillis());
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 200);
            }
        });
        webView.loadUrl(url);
    }

    @OnClick(R.id.iv_title_left)
    void onBack() {
        finish();
    }
}
