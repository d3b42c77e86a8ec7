package com.syvidex.store.zxing;

import android.os.Bundle;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseTitleActivity;

/**
 * QR code scanner, started for a result ("key_result" holds a decoded code). The camera view here
 * is the scanner stand-in, which decodes nothing, so leaving the screen gives RESULT_CANCELED.
 */
public class CaptureActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("扫一扫");
    }
}
