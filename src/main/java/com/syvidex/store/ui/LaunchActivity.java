/*
 * Runs the launch screen: it starts statistics and asks for the phone-state and storage
 * permissions, and it closes if they are refused. Once they are granted, it checks for a stored
 * SID and device key; if either is missing, or the stored base URL differs from the fixed one, it
 * requests new credentials from the server. Every branch then waits briefly before opening
 * MainActivity and finishing. One Handler drives both that delay and the ad countdown, and it is
 * paused in onStop and resumed in onRestart. The back key does nothing here, so the screen can
 * only be left by moving on.
 */
package com.syvidex.store.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.launch.GuideImageAdapter;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.DeviceUtils;
import com.syvidex.store.utils.FileUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.Utils;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;//引导页
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_jump)
    TextView mTvJump;//倒计时跳过广告
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    /**
     * Stays null until startDelay or the ad code creates it, and onStop and onRestart only touch
     * it when it exists.
     */
    private Handler mHandler;//倒计时及延时跳转用

    /**
     * Seconds left in the countdown shown on the skip label; mRunnable counts it down.
     */
    private int mTime;//显示广告活动广告的倒计时所需时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatService.start(getApplicationContext());
        startRequestWithCheck();
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    private void startRequestWithCheck() {
        // The method reference runs only once all three permissions are granted; any refusal
        // finishes the activity without opening the main screen.
        requestRuntimePermission(Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , this::checkSIDAndDeviceKey, permissions -> finish());
    }

    //检测sid 和 devicekey是否存在
    private void checkSIDAndDeviceKey() {
        String sid = SharedPreferencesUtils.getSID();
        String devicekey = SharedPreferencesUtils.getDeviceKey();
        // If either value is missing, the device authenticates again; it does not go on with half
        // a credential pair.
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(devicekey)) {
            requestDeviceAuth();
        } else {
            //检测是否是新版本
            checkVersion();
        }
    }

    //请求并保存sid devicekey
    private void requestDeviceAuth() {
        // The SN and SIM serial are cached first because the request below reads them back from
        // preferences, not from the device.
        checkSN();
        checkSimSerialNumber();
        HttpManager.builder().url("/auth.api.php?act=deviceAuth")
                .dataCipherTextParam("deviceSN", SharedPreferencesUtils.getSN())
                .dataCipherTextParam("deviceType", "android")
                .dataCipherTextParam("deviceMobile", SharedPreferencesUtils.getSimSerialNumber())
                .onSuccess(response -> {
                    String sid = response.getString("SID");
                    String deviceKey = response.getString("deviceKEY");
                    //保存信息
                    SharedPreferencesUtils.setSID(sid);
                    SharedPreferencesUtils.setDeviceKey(deviceKey);
                    // The fixed base URL is stored next to the new credentials; checkVersion
                    // compares against it on later launches.
                    SharedPreferencesUtils.setBaseUrl("http://mall.shop.example/");
                    startDelay();
                })
                // Without them the app still opens; the next start asks for them again.
                .onFailure((code, msg) -> startDelay())
                .onNetworkUnavailable(this::startDelay)
                .post();
    }

    private void checkVersion() {
        // A stored URL that differs, or none at all, means the saved credentials belong to an
        // older setup. Login state and cached ad settings are wiped, and the device authenticates
        // again.
        if (!"http://mall.shop.example/".equals(SharedPreferencesUtils.getBaseUrl())) {
            //当前是新版本 拥有旧的sid、devicekey 先清除
            SharedPreferencesUtils.setSID("");
            SharedPreferencesUtils.setDeviceKey("");
            //退出登录
            SharedPreferencesUtils.logout();
            SharedPreferencesUtils.setAdType("");
            SharedPreferencesUtils.setAdTime(0);
            SharedPreferencesUtils.setAdPath("");
            //重新请求接口
            requestDeviceAuth();
        } else {
            startDelay();
        }

    }

    private void showAd() {
        if (SharedPreferencesUtils.getShowGuideImg()) {
            //需要展示引导图时优先展示引导图
            showGuideImage();
            return;
        }
        String adType = SharedPreferencesUtils.getAdType();
        if (TextUtils.isEmpty(adType) || !("1".equals(adType) || "2".equals(adType))) {
            startDelay();
            return;
        }
        //有广告
        String adPath = SharedPreferencesUtils.getAdPath();
        if (TextUtils.isEmpty(adPath) || !FileUtils.fileIsExists(adPath)) {
            startDelay();
            return;
        }
        if ("2".equals(adType)) {
            mVideoView.setVisibility(View.VISIBLE);
            mLlImage.setVisibility(View.GONE);
            mVideoView.setOnCompletionListener(mp -> {
                //循环播放
                mp.start();
                mp.setLooping(true);
            });
            mVideoView.setVideoPath(adPath);
            mVideoView.start();
        } else {
            mVideoView.setVisibility(View.GONE);
            mVideoView = null;
            mLlImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(adPath).into(mIv);
        }
        mTvJump.setVisibility(View.VISIBLE);
        mTime = SharedPreferencesUtils.getAdTime();
        mHandler = new Handler();
        mHandler.post(mRunnable);
    }


    //显示引导页
    private void showGuideImage() {
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.setOffscreenPageLimit(1);
        GuideImageAdapter adapter = new GuideImageAdapter();
        mViewPager.setAdapter(adapter);
        adapter.setOnNowClickListener(() -> {
            //点击立即体验 进入首页
            SharedPreferencesUtils.setShowGuideImg(false);
            goToMainActivity();
        });
    }

    /**
     * The skip label shows the current value before it decrements. Example: with mTime 3 it shows
     * 3, 2 and 1 one second apart, then on the next tick mTime is 0 and the main screen opens.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTime > 0) {
                mTvJump.setText(Utils.getString(R.string.launch_jump, mTime--));
                mHandler.postDelayed(this, 1000);
            } else {
                goToMainActivity();
            }
        }
    };

    @OnClick(R.id.tv_jump)
    void onJumpClick() {
        // Skipping only works once a SID and an SN are stored, so the user cannot move on before
        // authentication has saved them.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSID())
                && !TextUtils.isEmpty(SharedPreferencesUtils.getSN())) {
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video playback stops and pending countdown ticks are cancelled while the screen is
        // hidden.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mVideoView != null) {
            mVideoView.start();
        }
        if (mHandler != null) {
            // If mHandler was created by startDelay, mTime is still 0, so this post goes straight
            // to the main screen.
            mHandler.post(mRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.stopPlayback();
        }
    }


    private void startDelay() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // A 300 ms pause before leaving; the handler made here is reused if one already exists.
        mHandler.postDelayed(this::goToMainActivity, 300);
    }

    private void goToMainActivity() {
        MainActivity.start(this);
        // Passing 0 for both animations makes the switch instant, and finish removes the launch
        // screen from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    //获取设备sn码
    private void checkSN() {
        String sn = SharedPreferencesUtils.getSN();
        // Read from the device only once; later launches reuse the stored SN, so the value sent to
        // the server stays the same.
        if (TextUtils.isEmpty(sn)) {
            SharedPreferencesUtils.setSN(DeviceUtils.getDeviceSN());
        }
    }

    //获取设备SimSerialNumber码
    private void checkSimSerialNumber() {
        String simSerialNumber = SharedPreferencesUtils.getSimSerialNumber();
        if (TextUtils.isEmpty(simSerialNumber)) {
            SharedPreferencesUtils.setSimSerialNumber(DeviceUtils.getSimSerialNumber());
        }
    }
}
