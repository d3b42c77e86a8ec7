/*
 * Gives every screen a fixed creation sequence: layout, status-bar handling, then the init,
 * initData, view-binding and initViews hooks in that order, plus optional event-bus registration
 * that onDestroy undoes. On each resume, except on LaunchActivity, a clipboard check is scheduled
 * 300 ms later. It looks for text between the phrase 复制这段文本 and a closing marker, posts that text
 * to a decrypt endpoint, and shows a goods dialog whose detail click opens the goods page. onPause
 * removes the pending check and cancels that request by tag. getResources pins the font scale to
 * 1, so the system font-size setting does not resize layouts.
 */
package com.syvidex.store.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.syvidex.store.R;
import com.syvidex.store.dialog.SecretGoodsDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.LaunchActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.ClipboardUtils;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */

public abstract class BaseActivity extends PermissionCheckActivity implements SecretGoodsDialog.OnDetailClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        // The content view must be set before setFullScreen, because the non-full-screen branch
        // reads the first child of the content frame.
        setContentView(getLayoutId());
        setFullScreen();
        init();
        // getExtras() returns null when the intent carries no extras, so overrides must handle a
        // null Bundle.
        initData(getIntent().getExtras(), savedInstanceState);
        // Binding happens after init and initData, so ButterKnife-injected fields are still null
        // inside those two hooks; initViews is the first hook that can use them.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        // onDestroy checks the same flag before unregistering, so an override should return a
        // constant value for the activity's whole lifetime.
        if (userEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置contentView之前做的事
     */
    protected void beforeSetContentView() {

    }

    /**
     * 获取布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化一些界面元素，在setContentView之后调用，比如标题或者返回按钮的点击等
     */
    protected void init() {

    }

    /**
     * 获取传递过来的参数，在setContentView之后，inti之后调用
     *
     * @param extras Intent中的数据
     */
    protected void initData(Bundle extras, Bundle savedInstanceState) {

    }

    /**
     * 初始化Activity中的View，ButterKnife的bind执行完成后调用
     *
     * @param savedInstanceState Activity的Bundle
     */
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * 是否使用eventBus
     */
    protected boolean userEventBus() {
        return false;
    }

    /**
     * 是否使用全屏
     */
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * 获取状态栏颜色
     */
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * 是否使用默认Tag取消联网接口
     */
    protected boolean isUseCancelTag() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (isUseCancelTag()) {
            // Requests tagged with this activity are cancelled before the activity is torn down.
            HttpManager.cancel(this);
        }
        super.onDestroy();
        if (userEventBus()) {
            // The isRegistered check skips unregistering when the activity is not currently
            // registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    private Runnable runnable;
    private Handler mClipHandler;

    {
        // One runnable instance is created per activity, so the instance posted in onResume is the
        // same one that removeCallbacks in onPause matches.
        runnable = this::checkSecretGoods;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        if (!(this instanceof LaunchActivity)) {
            // A new Handler is made on each resume and bound to the main thread's looper. The
            // check fires 300 ms later unless onPause removes it first.
            mClipHandler = new Handler();
            mClipHandler.postDelayed(runnable, 300);
        }
    }

    private void checkSecretGoods() {
        String clipboardText = ClipboardUtils.getClipboardText(this);
        // Both markers must be present, but contains() does not prove their order; the endIndex <
        // 0 test below catches a closing marker that appears only before the phrase.
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.contains("复制这段文本") && clipboardText.contains("\u5491\u5e75")) {
            // The +6 skips the six characters of the opening phrase. For example, with
            // "xx复制这段文本ABC" followed by the closing marker, startIndex lands on 'A' and the
            // ciphertext is "ABC".
            int startIndex = clipboardText.indexOf("复制这段文本") + 6;
            int endIndex = clipboardText.indexOf("\u5491\u5e75", startIndex);
            if (endIndex < 0) {
                return;
            }
            String ciphertext = clipboardText.substring(startIndex, endIndex);
            // The request is tagged with SecretGoods.TAG so that onPause can cancel it, which
            // stops a dialog from appearing after the screen has left the foreground.
            HttpManager.builder()
                    .tag(SecretGoodsDialog.SecretGoods.TAG)
                    .url("/publishtext.api.php")
                    .dataDeviceKeyParam("act", "decrypt")
                    .dataDeviceKeyParam("ciphertext", ciphertext)
                    .onSuccess(new SuccessBeanCallback<SecretGoodsDialog.SecretGoods>() {
                        @Override
                        public void onSuccess(SecretGoodsDialog.SecretGoods secretGoods, String jsonData) {
                            // The clipboard is cleared on every successful response, even when no
                            // dialog follows, so the same text is not sent again on the next
                            // resume.
                            ClipboardUtils.clearClipboardText(BaseActivity.this);
                            // The dialog is shown only for a non-empty goods id whose member id
                            // differs from the current user's uid, so goods the user shared
                            // themselves are not offered back to them.
                            if (secretGoods != null
                                    && !TextUtils.isEmpty(secretGoods.getGoodsId())
                                    && !SharedPreferencesUtils.getUid().equals(secretGoods.getMemberId())) {
                                new SecretGoodsDialog
                                        .Builder()
                                        .setSecretGoods(secretGoods)
                                        .setOnDetailClickListener(BaseActivity.this)
                                        .build()
                                        .showDialog(getSupportFragmentManager());
                            }
                        }
                    })
                    .onFailure(false)
                    .onNetworkUnavailable(false)
                    .post();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        // mClipHandler stays null on LaunchActivity and before the first resume, because it is
        // only created in onResume.
        if (mClipHandler != null && runnable != null) {
            mClipHandler.removeCallbacks(runnable);
        }
        HttpManager.cancel(SecretGoodsDialog.SecretGoods.TAG);
    }

    /**
     * 设置全面屏
     */
    protected void setFullScreen() {
        if (isFullScreen()) {
            ScreenUtils.setFullScreen(this);
        } else {
            // Without full screen, the status bar is coloured and the root content view gets extra
            // top padding equal to the status-bar height. For example, 16 px of padding plus a 72
            // px bar gives 88 px. Each call adds the height again, which is why onCreate calls
            // this once.
            ScreenUtils.setFullScreen(this, getStatusBarColor());
            FrameLayout contentParent = getWindow().getDecorView().findViewById(android.R.id.content);
            View childAt = contentParent.getChildAt(0);
            int paddingTop = childAt.getPaddingTop();
            paddingTop += ScreenUtils.getStatusBarSize(this);
            childAt.setPaddingRelative(
                    childAt.getPaddingStart(), paddingTop, childAt.getPaddingEnd(), childAt.getPaddingBottom());
        }
    }

    protected void setStatusBarDarkFont() {
        setStatusBarFont(true);
    }

    protected void setStatusBarFont(boolean darkFont) {
        // Also sets the navigation bar to white each time the status-bar font is changed.
        ImmersionBar.with(this)
                .statusBarDarkFont(darkFont, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public Resources getResources() {
        // Any font scale other than 1 is overwritten in the returned Resources' own Configuration
        // and applied through updateConfiguration before the Resources are returned.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;  //1设置正常字体大小的倍数
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources() is called only for its side effect of resetting the scale before the
        // superclass handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetailClick(int goodsId) {
        // Callback from SecretGoodsDialog: opens the goods page for the clicked id.
        MallGoodsActivity.start(this, goodsId);
    }
}
