/*
 * Hosts the tabbed main screen: it swaps the home, live, shopping-cart and my-page fragments in
 * one container, keeping created fragments alive and hiding the inactive one. At start-up
 * initViews fires background requests (version check, first-open tip, cart badge, crash-log
 * upload, start-ad refresh) and routes a stored push message through jumpMsg. Tabs and pushes that
 * need an account send the user to LoginActivity first. mPendingChangePosition and the stored push
 * type carry that choice across the login, and onActivityResult resumes it. mCurrentPosition
 * tracks the visible tab and is saved and restored with the instance state.
 */
package com.syvidex.store.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.syvidex.store.MyApp;
import com.syvidex.store.R;
import com.syvidex.store.bean.VersionModel;
import com.syvidex.store.bean.launch.AdInfo;
import com.syvidex.store.bean.launch.AdTotal;
import com.syvidex.store.dialog.AppTipDialog;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.DownLoadAPKDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.home.HomePageFragment;
import com.syvidex.store.ui.live.EmpowerActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.live.hb.HbLiveFragment;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.my.MyFragment;
import com.syvidex.store.ui.my.message.ActActivity;
import com.syvidex.store.ui.my.message.MsgCommissionActivity;
import com.syvidex.store.ui.my.message.MsgDeliverActivity;
import com.syvidex.store.ui.my.message.MsgOrderActivity;
import com.syvidex.store.ui.my.message.MsgSystemActivity;
import com.syvidex.store.ui.shop.ShopCartFragment;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.task.TaskCenterActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.LoginEvent;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ShopCartChangeEvent;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.MainTabLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements CenterSelectDialog.OnDoneClickListener, BaseDialog.OnDialogLeftClickListener {
    @BindView(R.id.main_tab_layout)
    MainTabLayout mMainTabLayout;

    /**
     * Tab positions used by change, getFragmentByPosition and getTagByPosition. PAGE_MSG is
     * handled only in onResume, and a position that neither switch knows maps to the home fragment
     * and its tag.
     */
    public final static int LIVE = 1;
    public final static int PAGE_HOME = 0;
    public final static int PAGE_MINE = 3;
    public final static int PAGE_LIFE_CIRCLE = 7;
    public final static int PAGE_MSG = 6;
    public final static int PAGE_SHOP_CART = 2;
    /**
     * Dialog id that onDoneClick answers by opening EmpowerActivity.
     */
    public final static int ID_REAL_NAME = 200;
    /**
     * Page requested through the KEY extra. It is set only in onNewIntent and is consumed and
     * reset to -1 in onResume, so -1 means no request is waiting.
     */
    private int mPage = -1;
    private final static String KEY_POSITION = "key_position";
    private final static String KEY = "page";
    /**
     * Position of the tab whose fragment is visible; change compares against it to find the
     * fragment to hide.
     */
    private int mCurrentPosition;
    /**
     * True from initViews until onDestroy; being static, it can be read without a reference to the
     * activity.
     */
    public static boolean isForeground;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clears any activities above an existing MainActivity and puts the page to open under KEY.
     * The extra is read only in onNewIntent, not in initViews.
     */
    public static void startSingle(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY, page);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stored here; the actual tab switch waits for onResume, which runs after onNewIntent
        // when the activity comes back to the front.
        mPage = intent.getIntExtra(KEY, -1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // PAGE_MSG never switches tab; it only asks a logged-out user to log in. PAGE_MINE without
        // login remembers the page, so onActivityResult can open it once login succeeds.
        switch (mPage) {
            case PAGE_HOME:
            case LIVE:
            case PAGE_SHOP_CART:
                change(mPage);
                break;
            case PAGE_MSG:
                if (!SharedPreferencesUtils.isLogin()) {
                    LoginActivity.startForResult(this);
                }
                break;
            case PAGE_MINE:
                if (SharedPreferencesUtils.isLogin()) {
                    change(mPage);
                } else {
                    mPendingChangePosition = mPage;
                    LoginActivity.startForResult(this);
                }
                break;
            default:
                break;

        }
        // Reset so that a later resume, for example returning from another screen, does not switch
        // tabs again.
        mPage = -1;
    }


    /**
     * Time of the last back press that showed the exit toast; 0 makes the first press always show
     * the toast.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at t shows the toast and stores t; a second press at t+1500 ms finishes
        // the activity, while one at t+2500 ms shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShortToast("再次返回退出凹音商城");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void jumpMsg() {
        // Opens the screen for the push stored in preferences. Types 1 to 5 go to message lists,
        // 60 uses a sub-type plus a stored URL or id, and 70 opens the task center.
        switch (SharedPreferencesUtils.getJpushType()) {
            case 1:
                MsgOrderActivity.start(this);
                break;
            case 2:
                MsgDeliverActivity.start(this);
                break;
            case 3:
                MsgSystemActivity.start(this);
                break;
            case 4:
                ActActivity.start(this);
                break;
            case 5:
                MsgCommissionActivity.start(this);
                break;
            case 60: {
                int jpushTypeS = SharedPreferencesUtils.getJpushTypeS();
                String jpushUrl = SharedPreferencesUtils.getJpushUrl();
                switch (jpushTypeS) {
                    case 2:
                        NormalWebActivity.startNew(this, "活动消息", jpushUrl);
                        break;
                    case 3:
                        // Here jpushUrl must hold a numeric goods id; parseInt throws
                        // NumberFormatException on any other text.
                        MallGoodsActivity.startNew(this, Integer.parseInt(jpushUrl));
                        break;
                    case 4:
                        LiveDetailActivity2.startNew(this, jpushUrl);
                        break;
                    case 5:
                        ShopHomeActivity.startNew(this, jpushUrl);
                        break;
                    case 6:
                        if (SharedPreferencesUtils.isLogin()) {
                            WomanZoneActivity.startNew(this);
                        } else {
                            // The push type is still cleared below, so after this login
                            // onActivityResult switches to the pending tab instead of replaying
                            // the push.
                            LoginActivity.startForResult(this);
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            case 70:
                TaskCenterActivity.startNew(this);
                break;

            default:
                break;
        }
        // -1 marks that no push is waiting. Clearing it makes each push open once and lets
        // initViews and onActivityResult tell whether one is pending.
        SharedPreferencesUtils.setJpushType(-1);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Version check. The dialog it may show is created from the response callback, after the
        // layout is set up.
        HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "v2_edition")
                .dataDeviceKeyParam("type", "Android")
                .onSuccess(data -> {
                    VersionModel versionModel = HttpManager.getGson().fromJson(data.getString("data"), VersionModel.class);
                    // The dialog is shown only when the server version is greater than this build's
                    // version code.
                    long currentCode = 0;
                    try {
                        // If the package lookup fails, currentCode stays 0. Any server version
                        // above 0 then shows the dialog, and the dialog blocks back and outside
                        // touches for any level of 0 or more.
                        currentCode = PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (currentCode < versionModel.getVersion()) {
                        // Levels below the version code give a dismissible dialog. A level that
                        // reaches it blocks both back and outside touches.
                        if (versionModel.getForceUpdateLevel() < currentCode) {
                            DownLoadAPKDialog dialog = new DownLoadAPKDialog(MainActivity.this, versionModel);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        } else {
                            DownLoadAPKDialog dialog = new DownLoadAPKDialog(MainActivity.this, versionModel);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                })
                .post();
        // Fetches the first recommended live page only to read an optional home_hint tip. Failure
        // and no-network handling are turned off, so nothing is shown to the user when the request
        // fails.
        HttpManager.builder()
                .loader(this)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "recommend_live_list")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", "1")
                .onSuccess(data -> {
                    try {
                        JSONObject jsonObject = data.getJSONObject("data");
                        // The tip appears only when the response has home_hint and the stored
                        // first-open flag is set. Any JSON error is swallowed and no tip is shown.
                        if (jsonObject.has("home_hint") && SharedPreferencesUtils.getFirstOpenApp()) {
                            AppTipDialog.Builder builder = new AppTipDialog.Builder();
                            AppTipDialog unGradeTipDialog = builder.setId(R.layout.dialog_app_tip)
                                    .setContent(jsonObject.getString("home_hint"))
                                    .build();
                            unGradeTipDialog.showDialog(this);
                        }
                    } catch (Exception e) {

                    }

                })
                .onFailure(false)
                .onNetworkUnavailable(false)
                .post();
        isForeground = true;
        // On a fresh start only the home fragment is added. Other tabs are created lazily by
        // change.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, new HomePageFragment(), HomePageFragment.TAG).commit();
            mCurrentPosition = PAGE_HOME;
        } else {
            mCurrentPosition = savedInstanceState.getInt(KEY_POSITION);
            // The fragment manager recreates the added fragments itself, so only the position and
            // the tab highlight are restored here.
            mMainTabLayout.setIndex(mCurrentPosition);
        }
        mMainTabLayout.setClickListener(position -> {
            // The cart and my-page tabs need an account. Without login the chosen tab is parked in
            // mPendingChangePosition and opened after LoginActivity returns.
            if (position == PAGE_SHOP_CART || position == PAGE_MINE) {
                if (!SharedPreferencesUtils.isLogin()) {
                    mPendingChangePosition = position;
                    LoginActivity.startForResult(this);
                } else {
                    change(position);
                }
            } else {
                change(position);
            }

        });
        getShopCartCount();
        uploadCrash();

        //判断是否登录，如果登录，绑定极光id
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
            MyApp.initRegistrationID();
        }
        // A pending push wins over the start ad. With a uid the push opens now; without one it
        // waits for login and onActivityResult. requestStartPic runs only when no push is waiting.
        if (SharedPreferencesUtils.getJpushType() != -1) {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
                jumpMsg();
            } else {
                LoginActivity.startForResult(this);
            }
        } else {
            requestStartPic();
        }
    }

    /**
     * Sets the tab badge from data.count. It is skipped when logged out, and any failure, invalid
     * login or missing network is silently ignored.
     */
    private void getShopCartCount() {
        if (SharedPreferencesUtils.isLogin()) {
            HttpManager.builder()
                    .tag(this)
                    .url("/cart.api.php")
                    .dataUserKeyParam("act", "cart_num")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .onSuccess(data -> {
                        int count = data.getJSONObject("data").getInt("count");
                        mMainTabLayout.setNumBadge(count);
                    })
                    .onFailure(false)
                    .onLoginInvalid(false)
                    .onNetworkUnavailable(false)
                    .post();
        }
    }


    /**
     * Lets other code set the badge directly with the same value source as the cart request and
     * the events.
     */
    public void setShopCartCount(int count) {
        mMainTabLayout.setNumBadge(count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

    /**
     * Sends the text of crash.txt from the app's external files directory as a crash report.
     */
    private void uploadCrash() {
        File externalFilesDir = getExternalFilesDir("");
        // getExternalFilesDir returns null when external storage is unavailable, so there is
        // nothing to read.
        if (externalFilesDir == null) {
            return;
        }
        File crashFile = new File(externalFilesDir, "crash.txt");
        if (crashFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(crashFile)));
                String line;
                StringBuilder content = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // Line breaks are dropped by readLine and added back, so the stack trace keeps
                    // one frame per line.
                    content.append(line).append("\n");
                }
                HttpManager.builder()
                        .url("http://www.crashreport.example/api_v1/auth.api.php")
                        .dataUploadCrashKeyParam("act", "upload_log")
                        .dataUploadCrashKeyParam("uid", SharedPreferencesUtils.getUid())
                        .dataUploadCrashKeyParam("version", "1.0.2")
                        .dataUploadCrashKeyParam("phone", "Android")
                        .dataUploadCrashKeyParam("pagename", "http://store.example/")
                        .dataUploadCrashKeyParam("crashname", "HaiBeiTao")
                        .dataUploadCrashKeyParam("crashstack", content.toString())
                        .onSuccess(data -> crashFile.delete())
                        .onFailure(false)
                        .onNetworkUnavailable(false)
                        .post();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the reader on every path, including when reading throws.
                Utils.close(reader);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in initViews so the same tab is highlighted after recreation.
        outState.putInt(KEY_POSITION, mCurrentPosition);
    }

    /**
     * Keeps the start-ad cache in preferences (type, url, time, local path) in step with the
     * server's current ad. An ad without an id clears the cache.
     */
    private void requestStartPic() {
        HttpManager.builder()
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "opening_ad_start")
                .onSuccess(new SuccessBeanCallback<AdTotal>() {
                    @Override
                    public void onSuccess(AdTotal data, String msg) {
                        AdInfo listBean = data.getInfo();
                        if (listBean != null && !TextUtils.isEmpty(listBean.getId())) {
                            String type = SharedPreferencesUtils.getAdType();
                            String url = SharedPreferencesUtils.getAdUrl();
                            int time = SharedPreferencesUtils.getAdTime();
                            // The cache is refreshed when the stored type is empty or the type,
                            // display time or url differs. Example: stored url A with time 3 and
                            // server url A with time 5 gives an update without a download.
                            if (TextUtils.isEmpty(type) || !type.equals(listBean.getType())
                                    || time != listBean.getTime() || !url.equals(listBean.getUrl())) {
                                // Same url means the image is already on disk, so only type and
                                // time are updated.
                                if (url.equals(listBean.getUrl())) {
                                    SharedPreferencesUtils.setAdType(listBean.getType());
                                    SharedPreferencesUtils.setAdTime(listBean.getTime());
                                } else {
                                    clearAdInfo();
                                    // All four values are written only after the download
                                    // succeeds. Until then the cache stays cleared, so no stale
                                    // path is paired with the new url.
                                    HttpManager.builder()
                                            .url(listBean.getUrl())
                                            .onDownloadSuccess(filePath -> {
                                                SharedPreferencesUtils.setAdType(listBean.getType());
                                                SharedPreferencesUtils.setAdUrl(listBean.getUrl());
                                                SharedPreferencesUtils.setAdTime(listBean.getTime());
                                                SharedPreferencesUtils.setAdPath(filePath);
                                            })
                                            .download(Utils.getImageCacheDir());
                                }
                            }
                        } else {
                            clearAdInfo();
                        }
                    }
                })
                .onFailure(false)
                .onNetworkUnavailable(false)
                .post();
    }

    /**
     * Emptying the type guarantees the next ad response counts as changed. An empty url never
     * matches a real ad url, so that ad is downloaded again.
     */
    private void clearAdInfo() {
        SharedPreferencesUtils.setAdType("");
        SharedPreferencesUtils.setAdPath("");
        SharedPreferencesUtils.setAdUrl("");
    }

    /**
     * Does nothing for the current tab. Otherwise it shows the target fragment, adding it on first
     * use, and hides the previous one in a single transaction, so the fragments keep their state
     * between switches.
     */
    public void change(int position) {
        if (mCurrentPosition != position) {
            int currentTmp = mCurrentPosition;
            mCurrentPosition = position;
            String targetTag = getTagByPosition(position);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Lookup by tag finds fragments added earlier and those recreated after a restore, so
            // each tab has at most one instance.
            Fragment targetFragment = fragmentManager.findFragmentByTag(targetTag);
            if (targetFragment == null) {
                transaction.add(R.id.fl_fragment_container, getFragmentByPosition(mCurrentPosition), targetTag);
            } else {
                transaction.show(targetFragment);
            }
            Fragment currentFragment = fragmentManager.findFragmentByTag(getTagByPosition(currentTmp));
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // Allows the commit even after the state has been saved, for example when it is called
            // from onActivityResult, at the cost that such a switch may be lost on restore.
            transaction.commitAllowingStateLoss();
            mMainTabLayout.setIndex(position);
        }
    }

    /**
     * Must map the same positions as getTagByPosition, or a fragment would be added under a tag
     * that change cannot find again.
     */
    private Fragment getFragmentByPosition(int position) {
        switch (position) {
            case PAGE_HOME:
                return new HomePageFragment();
            case LIVE:
                return new HbLiveFragment();
            case PAGE_SHOP_CART:
                return ShopCartFragment.newInstance(false);
            case PAGE_MINE:
                return new MyFragment();
            default:
                return new HomePageFragment();
        }
    }

    private String getTagByPosition(int position) {
        switch (position) {
            case PAGE_HOME:
                return HomePageFragment.TAG;
            case LIVE:
                return HbLiveFragment.TAG;
            case PAGE_SHOP_CART:
                return "ShopCartFragment";
            case PAGE_MINE:
                return "MyFragment";
            default:
                return HomePageFragment.TAG;
        }
    }

    /**
     * Tab to open after a successful login; it stays 0 (PAGE_HOME) if it was never set.
     */
    private int mPendingChangePosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This acts only on request REQUEST_CODE_LOGIN and only if the user is now logged in.
        // A pending push takes priority over the tab chosen before login.
        if (requestCode == LoginActivity.REQUEST_CODE_LOGIN && SharedPreferencesUtils.isLogin()) {
            if (SharedPreferencesUtils.getJpushType() != -1) {
                jumpMsg();
            } else {
                change(mPendingChangePosition);
            }
        }
    }

    @Override
    public void onDoneClick(int id) {
        if (ID_REAL_NAME == id) {
            EmpowerActivity.start(this);
        }
    }

    @Subscribe
    @SuppressWarnings({"unused"})
    public void onShopCartNumChange(ShopCartChangeEvent event) {
        mMainTabLayout.setNumBadge(event.getCount());
    }

    @Subscribe
    @SuppressWarnings({"unused"})
    public void onLoginChange(LoginEvent loginEvent) {
        if (loginEvent.isLogin()) {
            getShopCartCount();
        } else {
            mMainTabLayout.setNumBadge(0);
        }
    }

    @Override
    public void onDialogLeftClick(int dialogId, String[] args) {
        // Disagreeing with the first-open tip closes the app; other dialogs' left buttons only close them.
        if (dialogId == R.layout.dialog_app_tip) {
            finish();
        }
    }

}
