/*
 * Plain web screen whose title and URL both come from the launching intent.
 */
package com.syvidex.store.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NormalWebActivity extends BaseLoadingWebActivity {


    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        // A missing title falls back to an empty string; the URL has no default.
        mTitle = extras.getString(KEY_TITLE, "");
        mUrl = extras.getString(KEY_URL);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }
    public static void startNew(Context context, String title, String url) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        // The new-task flag is required when the caller's context is not an activity, such as an
        // application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTvTitle.setText(mTitle);
    }

}
