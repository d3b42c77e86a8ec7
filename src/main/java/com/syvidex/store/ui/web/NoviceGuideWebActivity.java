/*
 * Opens one novice guide entry's URL in the loading web screen under a fixed title.
 */
package com.syvidex.store.ui.web;

import android.content.Intent;
import android.os.Bundle;

import com.syvidex.store.ui.base.BaseActivity;

public class NoviceGuideWebActivity extends BaseLoadingWebActivity {
    private static final String KEY_ID = "id";

    public static void start(BaseActivity activity, String url) {
        Intent intent = new Intent(activity, NoviceGuideWebActivity.class);
        // The URL travels under the id key, not KEY_URL, and initData reads it back from that same
        // key through the intent.
        intent.putExtra(KEY_ID, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mUrl = getIntent().getStringExtra(KEY_ID);
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        mTvTitle.setText("新手指引详情");
    }
}
