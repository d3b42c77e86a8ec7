/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launch Intent, with a
 * current/total counter and a close button. start packs the list and the starting index as extras,
 * and initData reads them back before initViews builds the ViewPager, so the list is set by the
 * time the views use it. Tapping an image opens a two-item bottom sheet. Choosing the first item
 * downloads the currently shown URL on the shared AsyncTask thread pool while a progress dialog
 * reports success or failure.
 */
package com.syvidex.store.ui.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.discovery.DiscoveryImageDetailAdapter;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.ProgressStateDialog;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.SaveNetworkImageTask;
import com.syvidex.store.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoveryImageDetailActivity extends BaseActivity implements BottomSelectDialog.OnDialogItemClickListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_total)
    TextView mTvTotal;

    /**
     * URLs shown by the pager, in page order; the pager's current index is used directly as an
     * index into this list when saving.
     */
    private List<String> mImageList;
    /**
     * Zero-based page to open first, read from the launch extras.
     */
    private int mPosition;

    private static final String KEY_IMAGE_LIST = "key_image_list";
    private static final String KEY_POSITION = "key_position";

    /**
     * position is zero-based and must index into imageList, because initViews passes it straight
     * to setCurrentItem.
     */
    public static void start(Context context, ArrayList<String> imageList, int position) {
        Intent intent = new Intent(context, DiscoveryImageDetailActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGE_LIST, imageList);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Added before the content view is set, so the window is laid out full-screen from the
        // start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void setFullScreen() {
        super.setFullScreen();
        // Display-cutout mode exists only from API 28; from that level on, the window's content
        // may extend into a short-edge cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initData(@Nullable Bundle extras, @Nullable Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mImageList = extras.getStringArrayList(KEY_IMAGE_LIST);
        mPosition = extras.getInt(KEY_POSITION);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_image_detail;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        offsetClose();

        // The total is set once, and only the current-page label changes as the user swipes.
        mTvTotal.setText(String.valueOf(mImageList.size()));

        DiscoveryImageDetailAdapter adapter = new DiscoveryImageDetailAdapter(mImageList);
        mViewPager.setAdapter(adapter);
        adapter.setOnImageClickListener(url -> showSelectDialog());
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_10));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based and the counter is one-based, so page index 2 shows "3".
                mTvCurrent.setText(String.valueOf(position + 1));
            }
        });
        // Selecting page 0 fires no page change, so the counter is set directly
        if (mPosition == 0) {
            mTvCurrent.setText("1");
        } else {
            mViewPager.setCurrentItem(mPosition);
        }
    }

    private void showSelectDialog() {
        new BottomSelectDialog.Builder()
                .setItems("保存图片", "取消")
                .setOnDialogItemClickListener(this)
                .build().showDialog(this);
    }

    /**
     * Pushes the close button below the status bar by setting its top margin to the status bar
     * height, since the window is full-screen. The cast requires the button's parent to be a
     * RelativeLayout.
     */
    private void offsetClose() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvClose.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarSize(this);
        mIvClose.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        onBackPressed();
    }

    @Override
    public void onDialogItemClick(int dialogId, int which) {
        // Index 0 is the save item. Any other index, such as the second item, takes no action
        // here.
        if (which == 0) {
            final ProgressStateDialog dialog = new ProgressStateDialog.Builder()
                    .setProgressState("正在保存...")
                    .build();
            dialog.showDialog(this);
            // The URL is resolved when the sheet item is chosen, from the page the pager shows at
            // that moment.
            final String imageUrl = mImageList.get(mViewPager.getCurrentItem());
            SaveNetworkImageTask task = new SaveNetworkImageTask(this, Collections.singletonList(imageUrl));
            task.setListener(() -> {
                dialog.setImageSuccessState("已保存相册");
                dialog.dismissDelay();
            }, () -> {
                dialog.setImageFailureState("保存失败");
                dialog.dismissDelay();
            });
            // The task runs off the main thread on the shared AsyncTask pool, and its listeners
            // move the dialog to the success or failure state.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        }
    }
}
