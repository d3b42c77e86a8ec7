/*
 * Runs a WeChat sign-in through ShareSDK and hands the user's profile fields back to optional
 * caller-supplied callbacks. A Builder collects the activity, the loading flag and the callbacks,
 * then creates a one-use instance and calls its login. login clears the stored platform account,
 * registers a listener and requests the user info. Each outcome posts its callback to the main
 * thread and then asks to close the loading dialog. Showing and closing the dialog are both posted
 * to the same main looper, so the show is queued ahead of any close.
 */
package com.syvidex.store.utils;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.ui.base.BaseActivity;

import java.util.HashMap;

public class WechatLogin {
    private LoadingDialog loadingDialog;
    private BaseActivity activity;
    private boolean loading;
    private SuccessCallback successCallback;
    private ErrorCallback errorCallback;
    private CancelCallback cancelCallback;
    private Handler handler;

    /**
     * Compared with the error code passed to onError, and only checked when no error callback was
     * supplied.
     */
    private static final int CODE_WECHAT_NOT_EXIST = 8;
    public static final String TEXT_WECHAT_NOT_EXIST = "未安装微信或微信版本过低！";

    public static Builder newBuilder(BaseActivity activity) {
        return new Builder(activity);
    }

    /**
     * Builds a separate Wechat platform object just to ask whether the client is usable, without
     * starting a login.
     */
    public static boolean isWechatExist(){
        Wechat wechat = new Wechat();
        return wechat.isClientValid();
    }

    private WechatLogin(BaseActivity activity, boolean loading, SuccessCallback successCallback, ErrorCallback errorCallback, CancelCallback cancelCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.cancelCallback = cancelCallback;
        this.loading = loading;
        // Uses the main looper so callbacks and dialog work run on the UI thread, whatever thread
        // ShareSDK calls the listener on.
        handler = new Handler(Looper.getMainLooper());
    }

    public void login() {
        showDialog();
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // Clears any stored account for the platform before the request, so an earlier session is
        // not reused.
        platform.removeAccount(true);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Values are read from the response map by key; sex goes through String.valueOf,
                // so a missing or non-string value still becomes text, for example "null".
                String openId = (String) hashMap.get("openid");
                String nickName = (String) hashMap.get("nickname");
                String icon = (String) hashMap.get("headimgurl");
                String sex = String.valueOf(hashMap.get("sex"));
                if (successCallback != null) {
                    handler.post(() -> {
                        successCallback.onSuccess(openId, nickName, icon, sex);
                    });
                }
                dismissDialog();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (errorCallback != null) {
                    handler.post(() -> {
                        errorCallback.onError(i, throwable);
                    });
                } else if (i == CODE_WECHAT_NOT_EXIST) {
                    handler.post(() -> {
                        ToastUtils.showShortToast(TEXT_WECHAT_NOT_EXIST);
                    });
                }
                dismissDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (cancelCallback != null) {
                    handler.post(() -> {
                        cancelCallback.onCancel();
                    });
                }
                dismissDialog();
            }
        });
        ShareSDK.setActivity(activity);
        // Starts the request; the result arrives only through the listener registered above.
        platform.showUser(null);
    }

    private void showDialog() {
        if (loading) {
            handler.post(() -> {
                // The dialog is built inside the post, so loadingDialog is only written on the
                // main thread.
                loadingDialog = new LoadingDialog.Builder().build();
                loadingDialog.showDialog(activity.getSupportFragmentManager());
            });
        }
    }

    private void dismissDialog() {
        if (loading) {
            handler.post(() -> {
                // After the first close clears the field, any later close finds it null and does
                // nothing; the activity reference is dropped at the same time.
                if (loadingDialog != null) {
                    loadingDialog.closeNormal();
                    loadingDialog = null;
                    activity = null;
                }
            });
        }
    }

    public interface SuccessCallback {
        void onSuccess(String openId, String nickname, String headImg, String gender);
    }

    public interface ErrorCallback {
        void onError(int code, Throwable t);
    }

    public interface CancelCallback {
        void onCancel();
    }

    public static class Builder {
        /**
         * Defaults to false, so no dialog is shown unless loading(true) is called.
         */
        private boolean loading = false;
        private BaseActivity activity;
        private SuccessCallback successCallback;
        private ErrorCallback errorCallback;
        private CancelCallback cancelCallback;

        Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder loading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Builder onSuccess(SuccessCallback successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Builder onError(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder onCancel(CancelCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        /**
         * Each call builds a new WechatLogin, so one builder can start several logins with the
         * same settings.
         */
        public void login() {
            WechatLogin wechatLogin = new WechatLogin(activity, loading, successCallback, errorCallback, cancelCallback);
            wechatLogin.login();
        }
    }
}
