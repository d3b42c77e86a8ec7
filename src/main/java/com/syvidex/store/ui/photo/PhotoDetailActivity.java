/*
 * Shows one image full size, loaded by Glide from the path passed in the starting Intent, under a
 * custom-style title bar. The right title button returns RESULT_OK with no data. PhotoActivity
 * treats that result as confirming the path it already holds.
 */
package com.syvidex.store.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;

public class PhotoDetailActivity extends BaseTitleActivity {

    private static final String KEY_PATH = "key_path";

    @BindView(R.id.iv)
    ImageView mIvDetail;

    private String mImagePath;

    /**
     * KEY_PATH is put only here, so a launch by any other means leaves mImagePath null.
     */
    public static void startForResult(BaseActivity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.putExtra(KEY_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        mImagePath = extras.getString(KEY_PATH);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvTitleLeft.setImageResource(R.drawable.title_back_light);

        mTvTitleRight.setText("\u5b8c\u6210");
        // This is an ARGB value whose leading FF byte makes the colour fully opaque.
        mTvTitleRight.setTextColor(0xFFFF4F44);

        // Glide loads the file path asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this)
                .load(mImagePath)
                .into(mIvDetail);
    }

    @Override
    protected void onRightClick() {
        // No Intent is attached, because the caller keeps its own copy of the path.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_CUSTOM_STYLE;
    }
}
