/*
 * Pre-broadcast screen with three tabs (open, herald, high) that share one container, plus a
 * camera and gallery pick path whose result goes back to the active open fragment.
 * mCurrentFragment is the only tab state: clicks change it, setSelect restyles the headers and
 * calls changeFragment, and the value is saved and restored across recreation. On Android 11 and
 * later it sends the user to the all-files-access settings screen when that access is missing, and
 * warns if it is still missing on return. The high tab first shows an open fragment built with
 * true, and once that fragment calls onAddHigh a StreamHighFragment takes its place.
 */
package com.syvidex.store.ui.streamer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.ToastUtils;

import java.util.List;

/**
 * 直播前
 */
public class StreamBeforeActivity extends BaseCameraActivity implements StreamOpenFragment.OnAddHighListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, StreamBeforeActivity.class);
        context.startActivity(intent);
    }

    private static final String KEY_CURRENT = "key_current";
    /**
     * The tab ids are only compared for equality. FRAGMENT_OPEN is the default tab.
     */
    private static final int FRAGMENT_OPEN = 2;
    private static final int FRAGMENT_HERALD = 1;
    private static final int FRAGMENT_HIGH = 3;
    /**
     * One request code shared by the settings-screen result and the permission callback.
     */
    private static final int REQUEST_CODE = 1024;

    @BindView(R.id.tv_stream_open)
    TextView mTvStreamOpen;

    @BindView(R.id.indicator_stream_open)
    View mIndicatorStreamOpen;

    @BindView(R.id.tv_stream_herald)
    TextView mTvStreamHerald;

    @BindView(R.id.indicator_stream_herald)
    View mIndicatorStreamHerald;

    @BindView(R.id.tv_stream_high)
    TextView mTvStreamHigh;

    @BindView(R.id.indicator_stream_high)
    View mIndicatorStreamHigh;

    private int mCurrentFragment = FRAGMENT_OPEN;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setStatusBarDarkFont();
        // The tab is restored before setSelect runs. The fragments themselves come back through
        // the FragmentManager and are found again by tag, so changeFragment shows them instead of
        // adding duplicates.
        if (savedInstanceState != null) {
            mCurrentFragment = savedInstanceState.getInt(KEY_CURRENT, FRAGMENT_OPEN);
        }
        requestAllFilesAccess();
        setSelect();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_before;
    }

    @Override
    protected int getTitleLayoutId() {
        return INVALID_LAYOUT_TITLE_ID;
    }

    /**
     * 获取文件存储权限
     */
    private void requestAllFilesAccess() {
        // isExternalStorageManager exists only from API 30. Below that, no request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //先判断有没有权限  没有则申请 MANAGE_EXTERNAL_STORAGE 权限
            if (!Environment.isExternalStorageManager()) {
                startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Warns when either the read or the write storage permission is missing for this request
        // code.
        if (requestCode == REQUEST_CODE && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ToastUtils.showShortToast("存储权限获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. The actual access state checked after returning from
        // settings decides whether to warn.
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    ToastUtils.showShortToast("存储权限获取失败");
                }
            }
        }
    }


    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ll_stream_open)
    void onOpenClick() {
        // A tap on the tab that is already selected does nothing, so no redundant transaction is
        // run.
        if (mCurrentFragment != FRAGMENT_OPEN) {
            mCurrentFragment = FRAGMENT_OPEN;
            setSelect();
        }
    }

    @OnClick(R.id.ll_stream_herald)
    void onHeraldClick() {
        if (mCurrentFragment != FRAGMENT_HERALD) {
            mCurrentFragment = FRAGMENT_HERALD;
            setSelect();
        }
    }

    @OnClick(R.id.ll_stream_high)
    void onHighClick() {
        if (mCurrentFragment != FRAGMENT_HIGH) {
            mCurrentFragment = FRAGMENT_HIGH;
            setSelect();
        }
    }

    /**
     * Each header is bold, selected and shows its indicator only when it matches mCurrentFragment,
     * so exactly one tab looks active.
     */
    private void setSelect() {
        mTvStreamOpen.setTypeface(mCurrentFragment == FRAGMENT_OPEN ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvStreamOpen.setSelected(mCurrentFragment == FRAGMENT_OPEN);
        mIndicatorStreamOpen.setVisibility(mCurrentFragment == FRAGMENT_OPEN ? View.VISIBLE : View.INVISIBLE);
        mTvStreamHerald.setTypeface(mCurrentFragment == FRAGMENT_HERALD ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvStreamHerald.setSelected(mCurrentFragment == FRAGMENT_HERALD);
        mIndicatorStreamHerald.setVisibility(mCurrentFragment == FRAGMENT_HERALD ? View.VISIBLE : View.INVISIBLE);
        mTvStreamHigh.setTypeface(mCurrentFragment == FRAGMENT_HIGH ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvStreamHigh.setSelected(mCurrentFragment == FRAGMENT_HIGH);
        mIndicatorStreamHigh.setVisibility(mCurrentFragment == FRAGMENT_HIGH ? View.VISIBLE : View.INVISIBLE);
        changeFragment();
    }

    /**
     * The open fragment's tag ends in the boolean it was built with, so the false and true
     * instances exist side by side. Each branch adds the target fragment on the first visit or
     * shows it later, and hides the others that exist. Fragments are never removed, so each keeps
     * its state between tab switches.
     */
    private void changeFragment() {
        FragmentManager manager = getSupportFragmentManager();
        BaseFragment instanceFalse = (BaseFragment) manager.findFragmentByTag(StreamOpenFragment.TAG + false);
        BaseFragment herald = (BaseFragment) manager.findFragmentByTag(StreamHeraldFragment.TAG);
        BaseFragment instanceTrue = (BaseFragment) manager.findFragmentByTag(StreamOpenFragment.TAG + true);
        BaseFragment high = (BaseFragment) manager.findFragmentByTag(StreamHighFragment.TAG);

        FragmentTransaction transaction = manager.beginTransaction();
        if (mCurrentFragment == FRAGMENT_OPEN) {
            if (instanceFalse == null) {
                transaction.add(R.id.fl_container, StreamOpenFragment.newInstance(false), StreamOpenFragment.TAG + false);
            } else {
                transaction.show(instanceFalse);
            }
            if (herald != null) {
                transaction.hide(herald);
            }
            if (instanceTrue != null) {
                transaction.hide(instanceTrue);
            }
            if (high != null) {
                transaction.hide(high);
            }
        } else if (mCurrentFragment == FRAGMENT_HERALD) {
            if (herald == null) {
                transaction.add(R.id.fl_container, StreamHeraldFragment.newInstance(), StreamHeraldFragment.TAG);
            } else {
                transaction.show(herald);
            }
            if (instanceFalse != null) {
                transaction.hide(instanceFalse);
            }
            if (instanceTrue != null) {
                transaction.hide(instanceTrue);
            }
            if (high != null) {
                transaction.hide(high);
            }
        } else if (mCurrentFragment == FRAGMENT_HIGH) {
            // Once a StreamHighFragment exists it replaces the true open fragment on this tab.
            // That instance is not hidden here because onAddHigh hid it, and the other branches
            // hide it as well.
            if (high != null) {
                transaction.show(high);
            } else {
                if (instanceTrue == null) {
                    transaction.add(R.id.fl_container, StreamOpenFragment.newInstance(true), StreamOpenFragment.TAG + true);
                } else {
                    transaction.show(instanceTrue);
                }
            }
            if (instanceFalse != null) {
                transaction.hide(instanceFalse);
            }
            if (herald != null) {
                transaction.hide(herald);
            }
        }
        // Lets the commit run even after the state has been saved, instead of throwing, at the
        // risk of losing the change if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT, mCurrentFragment);
    }

    @Override
    protected boolean needCrop() {
        if (mCurrentFragment == FRAGMENT_OPEN) {
            return true;
        }
        return getSupportFragmentManager().findFragmentByTag(StreamHighFragment.TAG) == null;
    }

    /**
     * Entry points for child fragments to start the base class's camera or gallery flow.
     */
    public void selectCamera() {
        startCameraWithPermission();
    }

    public void selectPhoto() {
        startGalleryWithPermission();
    }

    /**
     * Only the first path is used, and an empty list is ignored. It goes to the open fragment that
     * matches the current tab, and results on the herald tab are dropped.
     */
    @Override
    protected void handleResult(List<String> pathList) {
        if (pathList.size() > 0) {
            FragmentManager manager = getSupportFragmentManager();
            String path = pathList.get(0);
            if(mCurrentFragment == FRAGMENT_OPEN){
                StreamOpenFragment instanceFalse = (StreamOpenFragment) manager.findFragmentByTag(StreamOpenFragment.TAG + false);
                if (instanceFalse != null) {
                    instanceFalse.handlePhoto(path);
                }
            } else if (mCurrentFragment == FRAGMENT_HIGH) {
                StreamOpenFragment instanceTrue = (StreamOpenFragment) manager.findFragmentByTag(StreamOpenFragment.TAG + true);
                if (instanceTrue != null) {
                    instanceTrue.handlePhoto(path);
                }
            }
        }
    }

    @Override
    public void onAddHigh(String liveId, String pushUrl, String cover, String specsUrl) {
        FragmentManager manager = getSupportFragmentManager();
        BaseFragment instanceTrue = (BaseFragment) manager.findFragmentByTag(StreamOpenFragment.TAG + true);
        FragmentTransaction transaction = manager.beginTransaction();
        if (instanceTrue != null) {
            transaction.hide(instanceTrue);
        }
        transaction.add(R.id.fl_container, StreamHighFragment.newInstance(liveId, pushUrl, cover, specsUrl), StreamHighFragment.TAG);
        transaction.commitAllowingStateLoss();
    }
}
