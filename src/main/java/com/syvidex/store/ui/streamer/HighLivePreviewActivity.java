/*
 * Full-screen preview that receives a title, goods ids and two location strings from a fragment.
 * When done is tapped, it returns those same four values unchanged as its result. The window is
 * made full-screen before the content view is set, and from API level P the layout extends into
 * display cutouts along the short edges. initData reads the extras, so the result carries them
 * only after it has run.
 */
package com.syvidex.store.ui.streamer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;

public class HighLivePreviewActivity extends BaseActivity {

    static final String KEY_TITLE = "key_title";
    static final String KEY_GOODS_IDS = "key_goods_ids";
    /**
     * The same keys are used for the incoming extras and the returned result, so the caller reads
     * the result with the keys it sent.
     */
    static final String KEY_SHOW_LOCATION = "key_show_location";
    static final String KEY_FIND_LOCATION = "key_find_location";

    private String mTitle;
    private String mGoodsIds;
    private String mShowLocation;
    private String mFindLocation;

    /**
     * activity only builds the Intent; the result reaches the fragment's onActivityResult under
     * requestCode.
     */
    public static void start(BaseActivity activity, BaseFragment fragment, String title, String goodsIds, String showLocation, String findLocation, int requestCode) {
        Intent intent = new Intent(activity, HighLivePreviewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_GOODS_IDS, goodsIds);
        intent.putExtra(KEY_SHOW_LOCATION, showLocation);
        intent.putExtra(KEY_FIND_LOCATION, findLocation);

        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_high_live_preview;
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();

        //设置全屏显示，在setContentView之前调用
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void setFullScreen() {
        super.setFullScreen();

        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES exists only from API 28, hence the version
        // check; older devices keep the default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);

        mTitle = extras.getString(KEY_TITLE);
        mGoodsIds = extras.getString(KEY_GOODS_IDS);
        mShowLocation = extras.getString(KEY_SHOW_LOCATION);
        mFindLocation = extras.getString(KEY_FIND_LOCATION);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @OnClick(R.id.tv_done)
    void onDoneClick() {
        // Any value missing from the starting extras comes back as a null extra.
        Intent data = new Intent();
        data.putExtra(KEY_TITLE, mTitle);
        data.putExtra(KEY_GOODS_IDS, mGoodsIds);
        data.putExtra(KEY_SHOW_LOCATION, mShowLocation);
        data.putExtra(KEY_FIND_LOCATION, mFindLocation);

        setResult(RESULT_OK, data);
        finish();
    }
}
