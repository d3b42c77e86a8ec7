/*
 * Shows the earnings page in the shared loading WebView, with a right title action that opens a
 * cash-out screen. The page calls BankJump through the bridge to choose which follow-up screen to
 * open from a status code. The page reloads each time the screen resumes, but only after its first
 * load has completed.
 */
package com.syvidex.store.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.syvidex.store.ui.live.CertificationResultActivity;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.ui.my.CashOut2Activity;
import com.syvidex.store.ui.my.bank.CashOutActivity;

public class EarningsWebActivity extends BaseLoadingWebActivity {


    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        // Only the URL is read here; the title is fixed in initTitle.
        mUrl = extras.getString(KEY_URL);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, EarningsWebActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTvTitle.setText("我的收益");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("海星提现");
    }

    @Override
    protected Object getJavaScriptObject() {
        return new JavaScriptObject(getApplicationContext());
    }


    @Override
    protected void onRightClick() {
        CashOut2Activity.start(EarningsWebActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the first load finishes, so the initial onResume does not reload a page
        // that is still loading.
        if (mIsLoadFinish) {
            mWebView.reload();
        }
    }

    class JavaScriptObject {
        Context context;

        public JavaScriptObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void BankJump(String Payee, String Pyid) {
            if ("0".equals(Pyid)) {
                EmpowerActivity.start(EarningsWebActivity.this);
            } else if ("1".equals(Pyid)) {
                CertificationResultActivity.start(EarningsWebActivity.this, CertificationResultActivity.STATUS_EXAMINE);
            } else if ("2".equals(Pyid)) {
                CashOutActivity.start(EarningsWebActivity.this, Payee, "");
            } else if ("3".equals(Pyid)) {
                CertificationResultActivity.start(EarningsWebActivity.this, CertificationResultActivity.STATUS_EXAMINE_FAILURE);
            }
        }
    }
}
