/*
 * Collects everything one HTTP call needs through chained setters, then hands itself to a new
 * HttpManager when get, post, postSync, download or downloadSync is called. Headers, plain params,
 * files and the ordered data params are each created on first use, so each stays null if never
 * set. Data params are not sent as they are. Before get, post and postSync, handleDataParams
 * serializes them to JSON, encrypts that string with a key picked by the last data*Param call, and
 * stores the result as the DATA param. Callbacks and the activity or fragment reference stay here
 * until clear drops them.
 */
package com.syvidex.store.network;

import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.network.callback.DownloadFailureCallback;
import com.syvidex.store.network.callback.DownloadProgressCallback;
import com.syvidex.store.network.callback.DownloadSuccessCallback;
import com.syvidex.store.network.callback.FailureCallback;
import com.syvidex.store.network.callback.FailureResultCallback;
import com.syvidex.store.network.callback.LoginInvalidCallback;
import com.syvidex.store.network.callback.NetworkUnavailableCallback;
import com.syvidex.store.network.callback.RequestAfterCallback;
import com.syvidex.store.network.callback.RequestBeforeCallback;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.network.callback.SuccessBeanResultCallback;
import com.syvidex.store.network.callback.SuccessResultCallBack;
import com.syvidex.store.network.utils.EncodeUtils;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the bean type handed to the SuccessBeanCallback and SuccessBeanResultCallback set through
 * onSuccess.
 */
public class HttpManagerBuilder<T> {

    /**
     * Selectors for which key handleDataParams encrypts with. Each data*Param method sets one; the
     * values only have to differ from each other.
     */
    private static final int TYPE_CIPHER = 0x444;
    private static final int TYPE_DEVICE_KEY = 0x555;
    private static final int TYPE_USER_KEY = 0x666;
    private static final int TYPE_LIVE_KEY = 0x777;
    private static final int TYPE_UPLOAD_CRASH_KEY = 0x888;

    /**
     * Set by every data*Param call, so the last call decides the key for all data params, since
     * they are encrypted together as one JSON string.
     */
    int type;

    BaseActivity activity;
    BaseFragment fragment;
    String tag;
    long timeOut;
    String url;
    /**
     * Lazily created HashMaps: a repeated key replaces the earlier value, and entry order is not
     * kept.
     */
    Map<String, String> headers;
    Map<String, String> params;
    /**
     * A LinkedHashMap, so the JSON built in handleDataParams lists fields in the order they were
     * added.
     */
    Map<String, String> dataParams;
    /**
     * Parallel lists: the key at index i names the file at index i. The files and file methods
     * keep both lists the same length.
     */
    List<String> fileKeys;
    List<File> fileValues;
    /**
     * Defaults are no loader, with the default failure, network and login handling on until the
     * matching on* method is passed false.
     */
    boolean isShowLoader = false;
    boolean isDefaultFailure = true;
    boolean isDefaultNetwork = true;
    boolean isDefaultLogin = true;
    /**
     * unzip(String) sets both fields; unzip(boolean) changes only the flag and leaves any earlier
     * path in place.
     */
    boolean unzip;
    String unzipPath;

    /**
     * Stays HttpConfig.STATUS_UNKNOWN unless successCode is called.
     */
    int successCode = HttpConfig.STATUS_UNKNOWN;

    RequestBeforeCallback beforeCallback;
    RequestAfterCallback afterCallback;
    SuccessResultCallBack successResultCallBack;
    SuccessBeanCallback<T> successBeanCallback;
    SuccessBeanResultCallback<T> successBeanResultCallback;
    FailureCallback failureCallback;
    FailureResultCallback failureResultCallback;
    NetworkUnavailableCallback networkCallback;
    LoginInvalidCallback loginCallback;
    DownloadSuccessCallback downloadSuccessCallback;
    DownloadFailureCallback downloadFailureCallback;
    DownloadProgressCallback downloadProgressCallback;

    /**
     * Package-private, so only code in com.syvidex.store.network can create a builder.
     */
    HttpManagerBuilder() {

    }

    public HttpManagerBuilder<T> url(String value) {
        this.url = value;
        return this;
    }

    /**
     * putAll copies the entries into the builder's own map, so later changes to the caller's map
     * are not picked up.
     */
    public HttpManagerBuilder<T> headers(Map<String, String> map) {
        checkHeadersMap();
        this.headers.putAll(map);
        return this;
    }

    public HttpManagerBuilder<T> header(String key, String value) {
        checkHeadersMap();
        this.headers.put(key, value);
        return this;
    }

    public HttpManagerBuilder<T> params(Map<String, String> map) {
        checkParamsMap();
        this.params.putAll(map);
        return this;
    }

    public HttpManagerBuilder<T> param(String key, String value) {
        checkParamsMap();
        this.params.put(key, value);
        return this;
    }

    /**
     * Stores under "DATA", the same name handleDataParams fills. If data params are also set, the
     * value written at send time replaces this one.
     */
    public HttpManagerBuilder<T> encodeParam(String aesKey, String content) {
        return encodeParam(aesKey, "DATA", content);
    }

    /**
     * Passes aesKey and content to EncodeUtils.AESEncode in that order. The result is stored
     * under keyParam, replacing any earlier value for that name, and is also written to the log.
     */
    public HttpManagerBuilder<T> encodeParam(String aesKey, String keyParam, String content) {
        String value = EncodeUtils.AESEncode(aesKey, content);
        LogUtil.e("加密串", value);
        return param(keyParam, value);
    }

    /**
     * Encrypts with SharedPreferencesUtils.getUserKey(), read at the moment of this call rather
     * than at send time.
     */
    public HttpManagerBuilder<T> userKeyParam(String value) {
        return userKeyParam("DATA", value);
    }

    /**
     * Reads the device key from SharedPreferencesUtils on each call and encrypts value with it
     * under keyParam.
     */
    public HttpManagerBuilder<T> deviceKeyParam(String keyParam, String value) {
        return encodeParam(SharedPreferencesUtils.getDeviceKey(), keyParam, value);
    }

    public HttpManagerBuilder<T> deviceKeyParam(String value) {
        return deviceKeyParam("DATA", value);
    }

    public HttpManagerBuilder<T> userKeyParam(String keyParam, String value) {
        return encodeParam(SharedPreferencesUtils.getUserKey(), keyParam, value);
    }

    //密文传输
    public HttpManagerBuilder<T> dataCipherTextParam(String key, String value) {
        checkDataParamsMap();
        this.dataParams.put(key, value);
        // Overwrites any type set before, so mixing data*Param variants in one chain encrypts
        // every data param with the last variant's key.
        this.type = TYPE_CIPHER;
        return this;
    }

    //密文传输(崩溃日志上传)
    public HttpManagerBuilder<T> dataUploadCrashKeyParam(String key, String value) {
        checkDataParamsMap();
        this.dataParams.put(key, value);
        this.type = TYPE_UPLOAD_CRASH_KEY;
        return this;
    }

    //密文传输(直播)
    public HttpManagerBuilder<T> dataLiveKeyParam(String key, String value) {
        checkDataParamsMap();
        this.dataParams.put(key, value);
        this.type = TYPE_LIVE_KEY;
        return this;
    }

    //密文传输 deviceKey
    public HttpManagerBuilder<T> dataDeviceKeyParam(String key, String value) {
        checkDataParamsMap();
        this.dataParams.put(key, value);
        this.type = TYPE_DEVICE_KEY;
        return this;
    }

    //密文传输 userKey
    public HttpManagerBuilder<T> dataUserKeyParam(String key, String value) {
        checkDataParamsMap();
        this.dataParams.put(key, value);
        this.type = TYPE_USER_KEY;
        return this;
    }

    public HttpManagerBuilder<T> files(List<String> keys, List<File> values) {
        checkFiles();
        // checkFiles has already run, so both lists exist even when this throws. The check comes
        // before either addAll, so a mismatch (say two keys, one file) leaves the lists unchanged.
        if (keys.size() != values.size()) {
            throw new IllegalArgumentException("files key size must same as value size");
        }
        this.fileKeys.addAll(keys);
        this.fileValues.addAll(values);
        return this;
    }

    public HttpManagerBuilder<T> file(String key, File value) {
        checkFiles();
        // Lists allow repeats, so the same key can be sent with several files.
        this.fileKeys.add(key);
        this.fileValues.add(value);
        return this;
    }

    public HttpManagerBuilder<T> tag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Stores the activity and uses its simple class name as the tag.
     */
    public HttpManagerBuilder<T> tag(BaseActivity activity) {
        this.activity = activity;
        tag = activity.getClass().getSimpleName();
        return this;
    }

    public HttpManagerBuilder<T> tag(BaseFragment fragment) {
        // The fragment's activity is stored too, so activity-based handling still has an activity
        // when the request is tagged by a fragment.
        activity = fragment.getBaseActivity();
        this.fragment = fragment;
        tag = fragment.getClass().getSimpleName();
        return this;
    }

    /**
     * Turns the loader on, then delegates so the tag and activity are set exactly as tag(activity)
     * would set them.
     */
    public HttpManagerBuilder<T> loader(BaseActivity activity) {
        isShowLoader = true;
        return tag(activity);
    }

    public HttpManagerBuilder<T> loader(BaseFragment fragment) {
        isShowLoader = true;
        return tag(fragment);
    }

    public HttpManagerBuilder<T> loader(BaseDialog dialog) {
        isShowLoader = true;
        // Only a BaseActivity context supplies an activity. Otherwise the tag becomes the dialog's
        // class name and the activity field keeps whatever it held before.
        if (dialog.getContext() instanceof BaseActivity) {
            return tag(((BaseActivity) dialog.getContext()));
        }
        tag = dialog.getClass().getSimpleName();
        return this;
    }

    public HttpManagerBuilder<T> timeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public HttpManagerBuilder<T> successCode(int successCode) {
        this.successCode = successCode;
        return this;
    }

    public HttpManagerBuilder<T> onRequestBefore(RequestBeforeCallback callback) {
        beforeCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onRequestAfter(RequestAfterCallback callback) {
        afterCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onSuccess(SuccessResultCallBack callBack) {
        successResultCallBack = callBack;
        return this;
    }

    public HttpManagerBuilder<T> onSuccess(SuccessBeanCallback<T> callback) {
        successBeanCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onSuccess(SuccessBeanResultCallback<T> callback) {
        successBeanResultCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onFailure(FailureCallback callback) {
        failureCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onFailure(FailureResultCallback callback) {
        failureResultCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onFailure(boolean isDefault) {
        isDefaultFailure = isDefault;
        return this;
    }

    public HttpManagerBuilder<T> onLoginInvalid(LoginInvalidCallback callback) {
        loginCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onLoginInvalid(boolean isDefault) {
        isDefaultLogin = isDefault;
        return this;
    }

    /**
     * Sets only the activity; unlike tag(activity), the tag is left unchanged.
     */
    public HttpManagerBuilder<T> onLoginInvalid(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public HttpManagerBuilder<T> onNetworkUnavailable(NetworkUnavailableCallback callback) {
        networkCallback = callback;
        return this;
    }

    //下载解压
    public HttpManagerBuilder<T> unzip(boolean unzip) {
        // Passing false does not clear unzipPath.
        this.unzip = unzip;
        return this;
    }

    //下载解压
    public HttpManagerBuilder<T> unzip(String path) {
        this.unzip = true;
        this.unzipPath = path;
        return this;
    }

    public HttpManagerBuilder<T> onNetworkUnavailable(boolean isDefault) {
        isDefaultNetwork = isDefault;
        return this;
    }

    public HttpManagerBuilder<T> onDownloadSuccess(DownloadSuccessCallback callback) {
        downloadSuccessCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onDownloadFailure(DownloadFailureCallback callback) {
        downloadFailureCallback = callback;
        return this;
    }

    public HttpManagerBuilder<T> onDownloadProgress(DownloadProgressCallback callback) {
        downloadProgressCallback = callback;
        return this;
    }

    public void get() {
        // Runs first so the encrypted DATA param is already in params when HttpManager reads the
        // builder. Each terminal call builds a fresh HttpManager around this same builder.
        handleDataParams();
        new HttpManager<T>(this).get();
    }

    public void post() {
        handleDataParams();
        new HttpManager<T>(this).post();
    }

    public String postSync() {
        handleDataParams();
        return new HttpManager<T>(this).postSync();
    }

    public void download(String path) {
        // No handleDataParams here, so data params are not encrypted into DATA for downloads.
        new HttpManager<T>(this).download(path);
    }

    public boolean downloadSync(String path) {
        return new HttpManager<T>(this).downloadSync(path);
    }

    /**
     * Drops callbacks and UI references only. The url, headers, params, files, tag and flags stay
     * as they were.
     */
    void clear() {
        beforeCallback = null;
        afterCallback = null;
        successResultCallBack = null;
        successBeanCallback = null;
        successBeanResultCallback = null;
        failureCallback = null;
        failureResultCallback = null;
        loginCallback = null;
        networkCallback = null;
        downloadSuccessCallback = null;
        downloadProgressCallback = null;
        downloadFailureCallback = null;
        activity = null;
        fragment = null;
    }

    private void checkHeadersMap() {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
    }

    private void checkParamsMap() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
    }

    private void checkDataParamsMap() {
        if (dataParams == null) {
            dataParams = new LinkedHashMap<>();
        }
    }

    private void checkFiles() {
        if (fileKeys == null) {
            fileKeys = new ArrayList<String>();
        }
        if (fileValues == null) {
            fileValues = new ArrayList<File>();
        }
    }

    private void handleDataParams() {
        if (dataParams != null) {
            // Field order follows insertion, so adding a then b puts a before b in the JSON that
            // gets encrypted.
            String post_params = HttpManager.getGson().toJson(dataParams);
            LogUtil.e("post_params = ", post_params);
            // Every branch ends in param("DATA", …). userKeyParam for the user key reaches the
            // same encodeParam with the key read from SharedPreferencesUtils.
            if (type == TYPE_CIPHER) {
                encodeParam(HttpConfig.INIT_KEY, post_params);
            } else if (type == TYPE_DEVICE_KEY) {
                encodeParam(SharedPreferencesUtils.getDeviceKey(), post_params);
            } else if (type == TYPE_USER_KEY) {
                userKeyParam(post_params);
            } else if (type == TYPE_LIVE_KEY) {
                encodeParam(HttpConfig.LIVE_KEY, post_params);
            } else if (type == TYPE_UPLOAD_CRASH_KEY) {
                encodeParam(HttpConfig.UPLOAD_CRASH_KEY, post_params);
            }
        }
    }

}
