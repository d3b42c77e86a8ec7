/*
 * Web screen with a refresh button in the title bar and a bridge that lets the page copy text and
 * jump to the home page. An optional back_home flag passed at launch makes the back key open the
 * home page instead of walking the page history.
 */
package com.syvidex.store.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.ToastUtils;

public class VipWebActivity extends BaseLoadingWebActivity {

    private static final String KEY_BACK_HOME = "back_home";
    private boolean mBackHome;



    public static void start(Context context, String title, String url) {
        // Uses the normal back behaviour.
        start(context, title, url, false);
    }

    public static void start(Context context, String title, String url, boolean backHome) {
        Intent intent = new Intent(context, VipWebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_BACK_HOME, backHome);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_NORMAL_STYLE;
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mTitle = extras.getString(KEY_TITLE, "");
        mUrl = extras.getString(KEY_URL);
        mBackHome = extras.getBoolean(KEY_BACK_HOME);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTvTitle.setText(mTitle);
        mIvTitleLeft.setImageResource(R.drawable.title_back_whtie);
        // Padding on each side of the refresh icon, taken from dp2px with 7.
        int padding = ScreenUtils.dp2px(this, 7);

        mIvTitleRight.setPadding(padding, padding, padding, padding);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.refresh_white_icon);
    }

    @Override
    protected Object getJavaScriptObject() {
        return new JavaScriptObject(getApplicationContext());
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Uses the base reload, so the loading overlay and progress bar show again.
        reload();
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, both the WebView history and the default back handling are
        // bypassed.
        if (mBackHome) {
            MainActivity.startSingle(this, MainActivity.PAGE_HOME);
        } else {
            super.onBackPressed();
        }
    }

    class JavaScriptObject {
        Context context;

        public JavaScriptObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void Copy(String Pyid, String text) {
            if ("1".equals(Pyid)) {
                ClipboardUtils.copyToClipboard(VipWebActivity.this, text);
                ToastUtils.showShortToast("复制成功");
            } else {
                ToastUtils.showShortToast("复制失败");
            }
        }

        @JavascriptInterface
        public void BuyJump() {
            MainActivity.startSingle(VipWebActivity.this, MainActivity.PAGE_HOME);
        }
    }

}
